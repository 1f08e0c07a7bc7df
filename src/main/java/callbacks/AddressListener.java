/*
 * Callback handing over a LanguageModel through onAddressPicked.
 */
package callbacks;

import app.model.LanguageModel;

public interface AddressListener {
    void onAddressPicked(LanguageModel address);
}
