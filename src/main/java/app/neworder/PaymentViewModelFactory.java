/*
 * Builds NewOrderViewModel instances from nine injected providers. Nothing is fetched from the
 * providers when the factory is created; each get call pulls one value from every provider and
 * passes them to a fresh view model.
 */
package app.neworder;

import javax.inject.Provider;

import app.di.modules.CalculateOndemandOrderPriceUsecase;
import app.di.modules.CalculatePickupDeliveryOrderPriceUsecase;
import app.di.modules.CreateOndemandOrderUsecase;
import app.di.modules.CreatePickupDeliveryOrderUsecase;
import app.di.modules.VehicleTypeUsecase;
import app.di.modules.VerifyOndemandOrderPromoCodeUsecase;
import app.di.modules.VerifyPickupDeliveryOrderPromoCodeUsecase;
import app.factory.AccountInfoUsecase;
import app.factory.CustomerBalanceViewModel;

public final class PaymentViewModelFactory implements Provider<Object> {

    /**
     * The field names do not describe what each provider returns; the generic types do. For
     * example, cacheProvider yields the on-demand price calculator and dispatcherProvider yields
     * the CustomerBalanceViewModel.
     */
    public final Provider<VehicleTypeUsecase> repositoryProvider;
    public final Provider<CalculateOndemandOrderPriceUsecase> cacheProvider;
    public final Provider<CalculatePickupDeliveryOrderPriceUsecase> mapperProvider;
    public final Provider<CreateOndemandOrderUsecase> storeProvider;
    public final Provider<CreatePickupDeliveryOrderUsecase> serviceProvider;
    public final Provider<AccountInfoUsecase> networkProvider;
    public final Provider<VerifyOndemandOrderPromoCodeUsecase> resolverProvider;
    public final Provider<VerifyPickupDeliveryOrderPromoCodeUsecase> validatorProvider;
    public final Provider<CustomerBalanceViewModel> dispatcherProvider;

    /**
     * Only stores the providers, so no dependency is resolved until get is called.
     */
    public PaymentViewModelFactory(final Provider<VehicleTypeUsecase> repositoryProvider, final Provider<CalculateOndemandOrderPriceUsecase> cacheProvider, final Provider<CalculatePickupDeliveryOrderPriceUsecase> mapperProvider, final Provider<CreateOndemandOrderUsecase> storeProvider, final Provider<CreatePickupDeliveryOrderUsecase> serviceProvider, final Provider<AccountInfoUsecase> networkProvider, final Provider<VerifyOndemandOrderPromoCodeUsecase> resolverProvider, final Provider<VerifyPickupDeliveryOrderPromoCodeUsecase> validatorProvider, final Provider<CustomerBalanceViewModel> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
        this.storeProvider = storeProvider;
        this.serviceProvider = serviceProvider;
        this.networkProvider = networkProvider;
        this.resolverProvider = resolverProvider;
        this.validatorProvider = validatorProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same nine providers in the same order.
     */
    public static PaymentViewModelFactory create(final Provider<VehicleTypeUsecase> repositoryProvider, final Provider<CalculateOndemandOrderPriceUsecase> cacheProvider, final Provider<CalculatePickupDeliveryOrderPriceUsecase> mapperProvider, final Provider<CreateOndemandOrderUsecase> storeProvider, final Provider<CreatePickupDeliveryOrderUsecase> serviceProvider, final Provider<AccountInfoUsecase> networkProvider, final Provider<VerifyOndemandOrderPromoCodeUsecase> resolverProvider, final Provider<VerifyPickupDeliveryOrderPromoCodeUsecase> validatorProvider, final Provider<CustomerBalanceViewModel> dispatcherProvider) {
        return new PaymentViewModelFactory(repositoryProvider, cacheProvider, mapperProvider, storeProvider, serviceProvider, networkProvider, resolverProvider, validatorProvider, dispatcherProvider);
    }

    @Override
    public Object get() {
        // Each call returns a new view model. Whether dependencies are shared between calls
        // depends on each provider's scope. Arguments follow the constructor order: vehicle type,
        // on-demand price, pickup-delivery price, create on-demand, create pickup-delivery,
        // account info, verify on-demand promo, verify pickup-delivery promo, customer balance.
        return new NewOrderViewModel(repositoryProvider.get(), cacheProvider.get(), mapperProvider.get(), storeProvider.get(), serviceProvider.get(), networkProvider.get(), resolverProvider.get(), validatorProvider.get(), dispatcherProvider.get());
    }
}
