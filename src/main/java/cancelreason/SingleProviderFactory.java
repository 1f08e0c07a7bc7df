/*
 * Provider that builds one of two objects from an inner OrderApi provider, chosen by switchId: 0
 * wraps the API in a new PickupDeliveryOrderCancelReasonUsecase, and any other value returns the
 * same API object as a PickupDeliveryOrderRepo.
 */
package cancelreason;

import app.api.OrderApi;

import javax.inject.Provider;

import app.auth.token.PickupDeliveryOrderRepo;


public final class SingleProviderFactory implements Provider {
   public final Provider provider;
    public final int switchId;

   @Override
    public Object get() {
       switch (switchId) {
           case 0: {
              OrderApi orderApi = (OrderApi) this.provider.get();
              PickupDeliveryOrderCancelReasonUsecase respond = new PickupDeliveryOrderCancelReasonUsecase(orderApi);
              return respond;
           }
           default: {
               OrderApi orderApi = (OrderApi) this.provider.get();
               // This cast throws ClassCastException unless the supplied OrderApi also implements
               // PickupDeliveryOrderRepo.
               PickupDeliveryOrderRepo respond = (PickupDeliveryOrderRepo) orderApi;
               return respond;
           }

       }

   }

    public SingleProviderFactory(Provider provider, int id) {

        this.switchId = id;
       this.provider = provider;
   }
}
