/*
 * Callback that receives the submitted AddressBookModel.
 */
package callbacks;

import app.model.AddressBookModel;

public interface SubmitListener {
    void onSubmitted(AddressBookModel address);
}
