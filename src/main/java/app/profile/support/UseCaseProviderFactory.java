/*
 * Builds one of four objects, chosen by the factoryType passed to the constructor, each from the
 * same two providers with different element types. Every get() asks provider, then provider2, and
 * returns a new object.
 */
package app.profile.support;

import app.api.OrderApi;
import app.cache.ConcurrentCache;
import chat.usecase.DateOrderViewModel;
import javax.inject.Provider;
import usecase.OrderEstimatedTimeUsecase;
import app.payments.api.PaymentApi;
import app.payments.api.RemoteDataSource;
import app.data.UserPreferences;
import app.di.modules.VerifyPickupDeliveryOrderPromoCodeUsecase;
import app.remote.RemoteApi;
import app.timeslot.TimeSlotProvider;

public final class UseCaseProviderFactory implements Provider {
    /**
     * 0 gives SupportUsecase, 1 gives the pickup-delivery promo code use case and 2 gives
     * DateOrderViewModel. Every other value, 3 or any other, gives OrderEstimatedTimeUsecase.
     */
    public final int factoryType;
    public final Provider provider;
    public final Provider provider2;

    public UseCaseProviderFactory(Provider provider, Provider provider2, int i) {
        this.factoryType = i;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public final Object get() {
        switch (this.factoryType) {
            // What the two providers must supply depends on the type. A provider meant for one
            // case fails with a ClassCastException when used in another.
            case 0:
                RemoteDataSource remoteDataSource = (RemoteDataSource) this.provider.get();
                PaymentApi paymentApi = (PaymentApi) this.provider2.get();
                return new SupportUsecase(remoteDataSource, paymentApi);
            case 1:
                OrderApi orderApi = (OrderApi) this.provider.get();
                UserPreferences userPreferences = (UserPreferences) this.provider2.get();
                return new VerifyPickupDeliveryOrderPromoCodeUsecase(orderApi, userPreferences);
            case 2:
                ConcurrentCache concurrentCache = (ConcurrentCache) this.provider.get();
                TimeSlotProvider timeSlotProvider = (TimeSlotProvider) this.provider2.get();
                return new DateOrderViewModel(concurrentCache, timeSlotProvider);
            default:
                RemoteApi remoteApi = (RemoteApi) this.provider.get();
                UserPreferences userPreferences2 = (UserPreferences) this.provider2.get();
                return new OrderEstimatedTimeUsecase(remoteApi, userPreferences2);
        }
    }
}
