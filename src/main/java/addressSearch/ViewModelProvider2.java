/*
 * Builds one of five objects each time get() is called, picked by the kind fixed at construction:
 * the address-search view model, or a use case for events, on-demand payment type changes, app
 * start or code verification. Each branch reads the three wrapped providers in order as its three
 * constructor arguments, and asks them again on every get(). Whether results are shared therefore
 * depends on those providers.
 */
package addressSearch;

import app.api.OrderApi;

import app.data.UserPreferences;

import app.timeslot.TimeSlotProvider;

import app.usecase.events.EventsUsecase;

import app.remote.RemoteApi;

import usecase.ChangeOndemandOrderPaymentTypeUsecase;

import addressusecase.RecentAddressUsecase;
import addressusecase.SearchAddressUsecase;
import addressusecase.SearchWithIdUsecase;

import app.start.usecase.StartUsecase;

import service.ApiService;
import service.TokenStore;

import verify.VerifyUsecase;

import javax.inject.Provider;

public final class ViewModelProvider2 implements Provider {

    /**
     * Values 0 to 3 select their own cases; any other value, negatives included, falls to the
     * default branch and builds a VerifyUsecase.
     */
    public final int kind;
    /**
     * The three providers are used by position and cast to the types the chosen branch expects, so
     * a provider of the wrong type makes get() throw ClassCastException.
     */
    public final Provider first;
    public final Provider second;
    public final Provider third;

    public ViewModelProvider2(Provider first, Provider second, Provider third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                {
                    SearchAddressUsecase searchAddressUsecase = (SearchAddressUsecase) first.get();
                    SearchWithIdUsecase searchWithIdUsecase = (SearchWithIdUsecase) second.get();
                    RecentAddressUsecase recentAddressUsecase = (RecentAddressUsecase) third.get();
                    return new SearchAddressViewModel(searchAddressUsecase, searchWithIdUsecase, recentAddressUsecase);
                }
            case 1:
                {
                    OrderApi orderApi = (OrderApi) first.get();
                    UserPreferences userPreferences = (UserPreferences) second.get();
                    TimeSlotProvider timeSlotProvider = (TimeSlotProvider) third.get();
                    return new EventsUsecase(orderApi, userPreferences, timeSlotProvider);
                }
            case 2:
                {
                    UserPreferences userPreferences = (UserPreferences) first.get();
                    RemoteApi remoteApi = (RemoteApi) second.get();
                    TimeSlotProvider timeSlotProvider = (TimeSlotProvider) third.get();
                    return new ChangeOndemandOrderPaymentTypeUsecase(userPreferences, remoteApi, timeSlotProvider);
                }
            case 3:
                {
                    // Case 3 and the default branch read the same three types, so one set of
                    // providers can back either; only the class that gets built differs.
                    ApiService apiService = (ApiService) first.get();
                    UserPreferences userPreferences = (UserPreferences) second.get();
                    TokenStore tokenStore = (TokenStore) third.get();
                    return new StartUsecase(apiService, userPreferences, tokenStore);
                }
            default:
                {
                    ApiService apiService = (ApiService) first.get();
                    UserPreferences userPreferences = (UserPreferences) second.get();
                    TokenStore tokenStore = (TokenStore) third.get();
                    return new VerifyUsecase(apiService, userPreferences, tokenStore);
                }
        }
    }
}
