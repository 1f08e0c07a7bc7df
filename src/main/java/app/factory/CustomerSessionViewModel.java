/*
 * Only keeps the preferences supplied by SessionFactory with id 0, adding no methods to UseCase.
 */
package app.factory;

import app.data.UserPreferences;
import usecase.UseCase;

public final class CustomerSessionViewModel extends UseCase {
    public final UserPreferences customerLocalRepo;

    public CustomerSessionViewModel(UserPreferences customerLocalRepo) {
        this.customerLocalRepo = customerLocalRepo;
    }
}
