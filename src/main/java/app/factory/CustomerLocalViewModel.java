/*
 * Only keeps the preferences passed in by LocalViewModelFactory with id 0, adding no methods to
 * UseCase.
 */
package app.factory;

import app.data.UserPreferences;
import usecase.UseCase;

public final class CustomerLocalViewModel extends UseCase {
    public final UserPreferences customerLocalRepo;

    public CustomerLocalViewModel(UserPreferences customerLocalRepo) {
        this.customerLocalRepo = customerLocalRepo;
    }
}
