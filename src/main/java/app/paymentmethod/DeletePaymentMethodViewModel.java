/*
 * Holds a delete-payment-method use case and two string live-data holders, one for a delete status
 * and one for a delete message. Both holders start with no value.
 */
package app.paymentmethod;

import androidx.lifecycle.MutableLiveData;

import paymentmethod.DeletePaymentMethod;
import app.ui.click.BaseViewModel;
import app.util.Checks;

public final class DeletePaymentMethodViewModel extends BaseViewModel {
    public final MutableLiveData<String> deleteMessage;
    public final MutableLiveData<String> deleteStatus;
    public final DeletePaymentMethod deletePaymentMethodUsecase;

    public DeletePaymentMethodViewModel(DeletePaymentMethod deletePaymentMethod) {
        // Null-checked before any field is assigned.
        Checks.checkParameterNotNull(deletePaymentMethod, "deletePaymentMethod");
        this.deletePaymentMethodUsecase = deletePaymentMethod;
        this.deleteStatus = new MutableLiveData<>();
        this.deleteMessage = new MutableLiveData<>();
    }
}
