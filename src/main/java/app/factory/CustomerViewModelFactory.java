/*
 * Acts as one Provider that builds one of four types, chosen by an integer id fixed at
 * construction. Each get call asks both providers for a value, casts the values to the argument
 * types of the chosen constructor and returns a new instance, so the factory itself holds no built
 * object between calls.
 */
package app.factory;

import app.addressbook.AddressBookViewModel;
import app.addressbook3.AddAddressUsecase;
import app.addressbook3.EditAddressUsecase;
import app.api.OrderApi;
import app.data.RemoteApi;
import app.data.UserPreferences;
import app.di.modules.CalculatePickupDeliveryOrderPriceUsecase;
import geo.GeoRepository;
import javax.inject.Provider;

/**
 * Builds the object selected by {@link #id} from the values of two providers.
 */
public final class CustomerViewModelFactory implements Provider {
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public CustomerViewModelFactory(Provider firstProvider, Provider customerBalanceViewModelProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = customerBalanceViewModelProvider;
    }

    @Override
    public Object get() {
        // Only ids 0, 1 and 2 have their own cases; any other id, negative ones included, builds
        // the price use case, and provider values of the wrong type raise ClassCastException.
        switch (this.id) {
            case 0:
                return (new CustomerViewModel((UserPreferences)this.firstProvider.get(), (RemoteApi)this.secondProvider.get()));
            case 1:
                return (new AddressBookViewModel((AddAddressUsecase)this.firstProvider.get(), (EditAddressUsecase)this.secondProvider.get()));
            case 2:
                return (new AddAddressUsecase((GeoRepository)this.firstProvider.get(), (UserPreferences)this.secondProvider.get()));
            default:
                return (new CalculatePickupDeliveryOrderPriceUsecase((OrderApi)this.firstProvider.get(), (UserPreferences)this.secondProvider.get()));
        }
    }
}
