/*
 * Keeps user preferences and a remote API, which CustomerViewModelFactory with id 0 takes from its
 * first and second providers; it declares no methods.
 */
package app.factory;

import app.data.RemoteApi;
import app.data.UserPreferences;
import usecase.UseCase;

public final class CustomerViewModel extends UseCase {
    public final UserPreferences customerLocalRepo;
    public final RemoteApi customerRepo;

    public CustomerViewModel(UserPreferences customerLocalRepo, RemoteApi customerRepo) {
        this.customerLocalRepo = customerLocalRepo;
        this.customerRepo = customerRepo;
    }
}
