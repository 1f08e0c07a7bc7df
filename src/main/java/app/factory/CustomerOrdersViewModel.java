/*
 * Only keeps the preferences supplied by ViewModelFactory with id 0, adding no methods to UseCase.
 */
package app.factory;

import app.data.UserPreferences;
import usecase.UseCase;

public final class CustomerOrdersViewModel extends UseCase {
    public final UserPreferences customerLocalRepo;

    public CustomerOrdersViewModel(UserPreferences customerLocalRepo) {
        this.customerLocalRepo = customerLocalRepo;
    }
}
