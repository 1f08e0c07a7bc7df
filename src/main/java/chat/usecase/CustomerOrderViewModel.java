/*
 * A UseCase that holds a UserPreferences store and an AddressApi as final fields set by its
 * constructor, and adds no methods.
 */
package chat.usecase;

import app.address.data.AddressApi;

import usecase.UseCase;

import app.data.UserPreferences;

public final class CustomerOrderViewModel extends UseCase {
    public final UserPreferences customerLocalRepo;
    public final AddressApi orderRepo;

    public CustomerOrderViewModel(UserPreferences customerLocalRepo, AddressApi orderRepo) {
        this.customerLocalRepo = customerLocalRepo;
        this.orderRepo = orderRepo;
    }
}
