/*
 * Provider that builds one of two use cases from three inner providers, chosen by switchId. A
 * value of 0 makes an OrderDetailsUsecase from an AddressApi, UserPreferences and a
 * TimeSlotProvider. Any other value makes a FacebookSigninUsecase from an ApiService,
 * UserPreferences and a TokenStore. Each call to get builds a new instance.
 */
package usecase;

import app.address.data.AddressApi;

import app.data.UserPreferences;

import app.start.usecase.FacebookSigninUsecase;

import app.timeslot.TimeSlotProvider;

import javax.inject.Provider;

import service.ApiService;
import service.TokenStore;

public final class MultiProviderFactory implements Provider {
   public final Provider firstProvider;
    public final int switchId;
    public final Provider secondProvider;
    public final Provider thirdProvider;

   @Override
    public Object get() {

       // What each provider must supply depends on switchId, and a mismatched pairing only shows
       // up at get time as a ClassCastException.
       switch (switchId) {
           case 0: {
              AddressApi addressApi = (AddressApi) this.firstProvider.get();
              UserPreferences userPreferences = (UserPreferences) this.secondProvider.get();
              TimeSlotProvider timeProvider = (TimeSlotProvider) this.thirdProvider.get();
              OrderDetailsUsecase respond = new OrderDetailsUsecase(addressApi, userPreferences, timeProvider);
              return respond;
           }
           default: {
              ApiService apiService = (ApiService) this.firstProvider.get();
              UserPreferences userPreferences = (UserPreferences) this.secondProvider.get();
              TokenStore tokenStore = (TokenStore) this.thirdProvider.get();
              FacebookSigninUsecase respond = new FacebookSigninUsecase(apiService, userPreferences, tokenStore);
              return respond;
           }

       }
   }

   /**
    * The trailing order argument becomes switchId, and the providers must be passed in the
    * positions that get casts them to.
    */
   public MultiProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int order) {

      this.switchId = order;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

}
