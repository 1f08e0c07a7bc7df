/*
 * View model state for payment methods: it keeps the payment methods repository and three LiveData
 * holders for the card list, a load error and an error message. Each holder starts with no value
 * until something sets it.
 */
package app.payment.methods;

import androidx.lifecycle.MutableLiveData;

import app.factory.PaymentMethodsRepository;
import app.model.PaymentCardInfoModel;
import app.result.ErrorDetails;
import app.ui.click.BaseViewModel;
import app.util.Checks;

import java.util.ArrayList;

public final class PaymentMethodsViewModel extends BaseViewModel {

    public final PaymentMethodsRepository paymentMethodsUsecase;
    public final MutableLiveData<ArrayList<PaymentCardInfoModel>> paymentMethods;
    public final MutableLiveData<ErrorDetails> loadError;
    public final MutableLiveData<String> errorMessage;

    public PaymentMethodsViewModel(final PaymentMethodsRepository getPaymentMethodsUsecase) {
        // A null repository fails here at construction rather than later when it is used.
        Checks.checkNotNullParameter(getPaymentMethodsUsecase, "getPaymentMethodsUsecase");
        this.paymentMethodsUsecase = getPaymentMethodsUsecase;
        paymentMethods = new MutableLiveData<>();
        loadError = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
    }

}
