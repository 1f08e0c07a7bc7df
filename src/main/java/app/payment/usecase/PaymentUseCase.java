package app.payment.usecase;

import app.factory.PaymentMethodsRepository;
import app.payment.PaymentSource;

/**
 * Payment use case over the payment source and the payment-methods use case; both are kept as given.
 */
public final class PaymentUseCase {
    public final PaymentSource paymentSource;
    public final PaymentMethodsRepository getPaymentMethodsUsecase;

    /**
     * Neither argument is checked, so a null is stored and fails only where it is used.
     */
    public PaymentUseCase(PaymentSource paymentSource, PaymentMethodsRepository getPaymentMethodsUsecase) {
        this.paymentSource = paymentSource;
        this.getPaymentMethodsUsecase = getPaymentMethodsUsecase;
    }
}
