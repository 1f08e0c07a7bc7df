/*
 * Chooses among five types by the id fixed at construction and builds a new one on each get call
 * from the values of its two providers. The second provider must deliver UserPreferences for ids 0
 * and 2, a TimeSlotProvider for ids 1 and 3, and an AddressApi otherwise, where the first provider
 * supplies the preferences instead.
 */
package app.factory;

import app.address.data.AddressApi;
import app.cache.ConcurrentCache;
import app.data.RemoteApi;
import app.data.UserPreferences;
import app.orders.dispatch.OrderContext;
import app.timeslot.TimeSlotProvider;
import chat.usecase.ChatQuickMessageUsecase;
import geo.GeoRepository;
import javax.inject.Provider;
import receipt.ReceiptUsecase;
import setting2.ChangeEmailUsecase;

/**
 * Builds the object selected by {@link #id} from the values of two providers.
 */
public final class ServiceFactory implements Provider {
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ServiceFactory(Provider firstProvider, Provider sharedPrefsHelperProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = sharedPrefsHelperProvider;
    }

    /**
     * Picks id 0, so the first provider must give a GeoRepository and the second UserPreferences
     * to build AddressBookSource.
     */
    public static ServiceFactory of(Provider concurrentCacheProvider, Provider sharedPrefsHelperProvider) {
        return new ServiceFactory(concurrentCacheProvider, sharedPrefsHelperProvider, 0);
    }

    @Override
    public Object get() {
        // Ids of 4 and above, and negative ids, all reach ReceiptUsecase.
        switch (this.id) {
            case 0:
                return (new AddressBookSource((GeoRepository)this.firstProvider.get(), (UserPreferences)this.secondProvider.get()));
            case 1:
                return (new OrderContext((ConcurrentCache)this.firstProvider.get(), (TimeSlotProvider)this.secondProvider.get()));
            case 2:
                return (new ChangeEmailUsecase((RemoteApi)this.firstProvider.get(), (UserPreferences)this.secondProvider.get()));
            case 3:
                return (new ChatQuickMessageUsecase((AddressApi)this.firstProvider.get(), (TimeSlotProvider)this.secondProvider.get()));
            default:
                return (new ReceiptUsecase((UserPreferences)this.firstProvider.get(), (AddressApi)this.secondProvider.get()));
        }
    }
}
