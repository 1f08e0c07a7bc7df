/*
 * Callback marking a start, then a finish that carries an AddressBookModel.
 */
package callbacks;

import app.model.AddressBookModel;

public interface LifecycleListener {
    void onStarted();

    void onFinished(AddressBookModel addressDataItem);
}
