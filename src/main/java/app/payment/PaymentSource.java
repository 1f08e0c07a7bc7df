package app.payment;

/**
 * Source of the customer's payment data, handed to PaymentUseCase.
 */
public interface PaymentSource {
}
