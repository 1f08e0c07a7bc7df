/*
 * Builds, depending on the factoryType fixed at construction, either an order cancel-reason view
 * model from four use-case providers or a sign-out use case from four service providers. Both
 * branches reuse the same four provider slots with different element types, so what each slot must
 * supply depends on factoryType. Every get() asks each of the four providers once, in field order,
 * and returns a new object.
 */
package app.orderdetails.cancelreason;

import cancelreason.OndemandOrderCancelReasonUsecase;
import cancelreason.PickupDeliveryOrderCancelReasonUsecase;
import cancelreason.SendOndemandOrderCancelReasonUsecase;
import cancelreason.SendPickupDeliveryOrderCancelReasonUsecase;
import javax.inject.Provider;
import app.payments.api.PaymentApi;
import app.data.UserPreferences;
import service.ApiService;
import service.TokenStore;
import app.usecase.signout.SignOutUsecase;

public final class OrderCancelViewModelProviderFactory implements Provider {
    /**
     * 0 selects the view model branch, and every other value, not only 1, falls through to the
     * sign-out branch.
     */
    public final int factoryType;
    public final Provider apiServiceProvider;
    public final Provider provider;
    public final Provider provider2;
    public final Provider provider3;

    public OrderCancelViewModelProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider apiServiceProvider, int i) {
        this.factoryType = i;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public final Object get() {
        switch (this.factoryType) {
            case 0:
                OndemandOrderCancelReasonUsecase ondemandOrderCancelReasonUsecase = (OndemandOrderCancelReasonUsecase) this.provider.get();
                SendOndemandOrderCancelReasonUsecase sendOndemandOrderCancelReasonUsecase = (SendOndemandOrderCancelReasonUsecase) this.provider2.get();
                PickupDeliveryOrderCancelReasonUsecase pickupDeliveryOrderCancelReasonUsecase = (PickupDeliveryOrderCancelReasonUsecase) this.provider3.get();
                // In this branch the slot named apiServiceProvider supplies the fourth use case,
                // not an API service. A provider of the wrong type fails with a ClassCastException
                // at this cast.
                SendPickupDeliveryOrderCancelReasonUsecase sendPickupDeliveryOrderCancelReasonUsecase = (SendPickupDeliveryOrderCancelReasonUsecase) this.apiServiceProvider.get();
                return new OrderCancelReasonViewModel(ondemandOrderCancelReasonUsecase, sendOndemandOrderCancelReasonUsecase, pickupDeliveryOrderCancelReasonUsecase, sendPickupDeliveryOrderCancelReasonUsecase);
            default:
                ApiService apiService = (ApiService) this.provider.get();
                UserPreferences userPreferences = (UserPreferences) this.provider2.get();
                TokenStore tokenStore = (TokenStore) this.provider3.get();
                // In this branch the fourth slot must supply a PaymentApi, which the sign-out use
                // case takes as its last argument.
                PaymentApi paymentApi = (PaymentApi) this.apiServiceProvider.get();
                return new SignOutUsecase(apiService, userPreferences, tokenStore, paymentApi);
        }
    }
}
