/*
 * Callback for clearing input and for each change to its Editable text.
 */
package callbacks;

import android.text.Editable;

public interface TextInputListener {
    void onClear();
    void onInputChanged(Editable text);
}
