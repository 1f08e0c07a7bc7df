/*
 * A provider that uses one class for three bindings. The id picks what get builds from the same
 * three raw providers. 0 builds a vehicle-type use case, 1 an address-book view model, and any
 * other id a pickup-delivery payment-type use case.
 */
package app.di.modules;

import app.api.OrderApi;
import app.data.UserPreferences;
import app.factory.AddressBookSource;
import app.factory.LocaleViewModel;
import usecase.ChangePickupDeliveryOrderPaymentTypeUsecase;
import app.payments.api.PaymentApi;
import repository.MapRepository;
import app.setdropoff.AddressBookViewModel;
import app.timeslot.TimeSlotProvider;

import geosearch.SearchOnMapUsecase;

import javax.inject.Provider;

public final class ModuleProvider implements Provider {
    /**
     * Only 0 and 1 are matched; every other value, such as 2 or -1, takes the default branch.
     */
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public ModuleProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override // Provider
    public Object get() {
        // Each branch casts the providers' values. A provider that yields the wrong type for this
        // id fails with ClassCastException, and only when get runs.
        switch (this.id) {
            case 0:
                return new VehicleTypeUsecase((MapRepository) this.firstProvider.get(), (PaymentApi) this.secondProvider.get(), (UserPreferences) this.thirdProvider.get());
            case 1:
                return new AddressBookViewModel((SearchOnMapUsecase) this.firstProvider.get(), (LocaleViewModel) this.secondProvider.get(), (AddressBookSource) this.thirdProvider.get());
            default:
                // Here the first provider must yield user preferences, the second the order API
                // and the third a time-slot provider.
                return new ChangePickupDeliveryOrderPaymentTypeUsecase((UserPreferences) this.firstProvider.get(), (OrderApi) this.secondProvider.get(), (TimeSlotProvider) this.thirdProvider.get());
        }
    }
}
