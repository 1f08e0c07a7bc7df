/*
 * Holds a PaymentApi in a public, mutable field for a use case, passing it through
 * Checks.checkNotNullParameter before storing it.
 */
package app.start.splash;

import app.payments.api.PaymentApi;

import app.util.Checks;

import usecase.UseCase;

public final class AppLocalRepoHolder extends UseCase {
    public PaymentApi appLocalRepo;

    public AppLocalRepoHolder(PaymentApi paymentApi) {
        Checks.checkNotNullParameter(paymentApi, "appLocalRepo");
        this.appLocalRepo = paymentApi;
    }
}
