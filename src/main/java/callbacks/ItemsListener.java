/*
 * Callback passing an index, the remaining AddressInfoModel items, form and user ids, a status and
 * an active flag.
 */
package callbacks;

import app.model.AddressInfoModel;

import java.util.ArrayList;

public interface ItemsListener {
    void onItemsUpdated(int index, ArrayList<AddressInfoModel> remainingItems, String formId, String userId, String status, boolean isActive);
}
