/*
 * Callback for an updated PaymentCardInfoModel and for a retry request.
 */
package callbacks;

import app.model.PaymentCardInfoModel;

public interface UpdateListener {
    void onItemUpdated(PaymentCardInfoModel paymentCardInfoModel);

    void onRetry();
}
