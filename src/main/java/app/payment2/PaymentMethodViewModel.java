/*
 * A view model for payment methods built on BaseViewModel, whose constructor takes a
 * CustomerViewModel and a PaymentMethodsRepository.
 */
package app.payment2;

import androidx.lifecycle.MutableLiveData;

import app.factory.CustomerViewModel;

import app.factory.PaymentMethodsRepository;

import app.ui.click.BaseViewModel;

public final class PaymentMethodViewModel extends BaseViewModel {
    public PaymentMethodViewModel(CustomerViewModel addPaymentMethodUsecase,
                                  PaymentMethodsRepository getPaymentMethodsUsecase) {
        MutableLiveData cardLiveData = new MutableLiveData();
        MutableLiveData paymentMethodLiveData = new MutableLiveData();
        MutableLiveData addCardLiveData = new MutableLiveData();
        MutableLiveData removePaymentMethodLiveData = new MutableLiveData();
        MutableLiveData defaultPaymentMethodLiveData = new MutableLiveData();
    }
}
