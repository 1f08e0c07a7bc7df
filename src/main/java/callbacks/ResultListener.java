/*
 * Callback that receives the OrderModel from a result.
 */
package callbacks;

import app.model.OrderModel;

public interface ResultListener {
    void onResultReceived(OrderModel order);
}
