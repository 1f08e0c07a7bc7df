/*
 * Callback for a request carrying email, phone, card details and operator code, or for a failure
 * message and reason.
 */
package callbacks;

import app.model.PaymentCardInfoModel;

public interface RequestListener {
    void onRequested(String email, String phone, PaymentCardInfoModel paymentDetails, String operatorCode);
    void onRequestFailed(String errorMessage, String reason);
}
