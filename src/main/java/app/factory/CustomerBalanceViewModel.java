/*
 * Each balanceState call wraps the preferences' getLatitude value in a new successful Outcome;
 * LocalServiceFactory with id 0 constructs this class.
 */
package app.factory;

import app.data.UserPreferences;
import app.result.Outcome;
import usecase.UseCase;

public final class CustomerBalanceViewModel extends UseCase {
    public final UserPreferences customerLocalRepo;

    public CustomerBalanceViewModel(UserPreferences customerLocalRepo) {
        this.customerLocalRepo = customerLocalRepo;
    }

    public final Outcome.Success<Double> balanceState() {
        return new Outcome.Success<>(this.customerLocalRepo.getLatitude());
    }
}
