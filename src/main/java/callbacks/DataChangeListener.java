/*
 * Callback that receives an OrderModel when its data changes.
 */
package callbacks;

import app.model.OrderModel;

public interface DataChangeListener {
    void onDataChanged(OrderModel orderItem);
}
