/*
 * Picks one of four types by the id given at construction and casts the single provider's value to
 * that type's constructor argument; each get call creates a new object.
 */
package app.factory;

import aboutus.AboutUsUsecase;
import app.address.data.AddressStore;
import app.payments.api.RemoteDataSource;
import app.profile.ordershistory.OrdersHistoryUsecase;
import geo.GeoRepository;
import geosearch.SearchOnMapUsecase;
import javax.inject.Provider;
import ordersHistory.viewmodel.OrdersHistoryViewModel;

/**
 * Builds the object selected by {@link #id} from the value of one provider.
 */
public final class OrderViewModelFactory implements Provider {
    public final int id;
    public final Provider provider;

    public OrderViewModelFactory(Provider provider, int id2) {
        this.id = id2;
        this.provider = provider;
    }

    /**
     * Fixes id 3, which reaches the default branch and builds SearchOnMapUsecase, so the provider
     * must yield a GeoRepository.
     */
    public static OrderViewModelFactory of(Provider signUpViewModelProvider) {
        return new OrderViewModelFactory(signUpViewModelProvider, 3);
    }

    @Override
    public Object get() {
        // Ids other than 0, 1 and 2, negative ones included, share the default branch.
        switch (this.id) {
            case 0:
                return (new OrderCalendarViewModel((AddressStore)this.provider.get()));
            case 1:
                return (new AboutUsUsecase((RemoteDataSource)this.provider.get()));
            case 2:
                return (new OrdersHistoryViewModel((OrdersHistoryUsecase)this.provider.get()));
            default:
                return (new SearchOnMapUsecase((GeoRepository)this.provider.get()));
        }
    }
}
