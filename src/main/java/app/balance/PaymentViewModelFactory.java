/*
 * A provider that builds a new PaymentViewModel on each get call from five injected providers. The
 * field names do not match what each provider yields, so go by the declared types. The constructor
 * takes its arguments in a different order from the field declarations. get passes them on in
 * constructor order.
 */
package app.balance;

import app.factory.AccountInfoUsecase;
import app.factory.CustomerBalanceViewModel;
import app.factory.PaymentMethodsRepository;
import usecase.ChangeOndemandOrderPaymentTypeUsecase;
import usecase.ChangePickupDeliveryOrderPaymentTypeUsecase;

import javax.inject.Provider;

public final class PaymentViewModelFactory implements Provider {
    public final Provider<PaymentMethodsRepository> accountProvider;
    public final Provider<AccountInfoUsecase> authProvider;
    public final Provider<ChangeOndemandOrderPaymentTypeUsecase> balanceProvider;
    public final Provider<CustomerBalanceViewModel> cartProvider;
    public final Provider<ChangePickupDeliveryOrderPaymentTypeUsecase> historyProvider;

    public PaymentViewModelFactory(Provider<PaymentMethodsRepository> accountProvider, Provider<AccountInfoUsecase> authProvider, Provider<CustomerBalanceViewModel> cartProvider, Provider<ChangeOndemandOrderPaymentTypeUsecase> balanceProvider, Provider<ChangePickupDeliveryOrderPaymentTypeUsecase> historyProvider) {
        this.accountProvider = accountProvider;
        this.authProvider = authProvider;
        this.cartProvider = cartProvider;
        this.balanceProvider = balanceProvider;
        this.historyProvider = historyProvider;
    }

    @Override // Provider
    public Object get() {
        // Asks each provider for one value, in this order: payment-methods repository,
        // account-info use case, customer-balance view model, on-demand payment-type use case,
        // pickup-delivery payment-type use case.
        return new PaymentViewModel(this.accountProvider.get(), this.authProvider.get(), this.cartProvider.get(), this.balanceProvider.get(), this.historyProvider.get());
    }
}
