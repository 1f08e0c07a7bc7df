/*
 * Only keeps the preferences supplied by StateViewModelFactory with id 0, adding no methods to
 * UseCase.
 */
package app.factory;

import app.data.UserPreferences;
import usecase.UseCase;

public final class CustomerStateViewModel extends UseCase {
    public final UserPreferences customerLocalRepo;

    public CustomerStateViewModel(UserPreferences customerLocalRepo) {
        this.customerLocalRepo = customerLocalRepo;
    }
}
