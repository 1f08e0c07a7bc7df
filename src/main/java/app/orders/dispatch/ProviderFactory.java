/*
 * Acts as one javax.inject Provider that builds one of four objects chosen by providerIndex: 0
 * gives an OrdersUseCase, 1 a SetPickupViewModel, 2 a SignUpViewModel and any other value a
 * RetrofitAuthRepo. For 0 to 2, all four inputs are Providers, and get() pulls a value from each
 * in order on every call. Each call to get() therefore constructs a new object. The RetrofitModule
 * constructor fixes the index at 3 and stores the module itself. The default branch casts that
 * module directly instead of calling get on it.
 */
package app.orders.dispatch;

import android.content.Context;

import app.address.data.AddressApi;
import app.address.data.AddressStore;
import app.auth.token.RetrofitAuthRepo;
import app.auth.token.RetrofitInstance;
import app.data.UserPreferences;
import app.api2.ApiService;
import app.di.RetrofitModule;
import app.factory.AddressBookSource;
import app.factory.LocaleViewModel;
import app.factory.SessionManager;
import app.pickup.viewmodel.SetPickupViewModel;
import app.timeslot.TimeSlotProvider;

import geosearch.SearchOnMapUsecase;

import javax.inject.Provider;

import java.util.Objects;

import app.util.Checks;

import signup.ContactInfoUsecase;
import signup.FaceBookSignUpUsecase;
import signup.GoogleSignUpUsecase;
import signup.SignUpUsecase;
import signup2.SignUpViewModel;

public final class ProviderFactory implements Provider {
    // selects which object get() builds
    public final int providerIndex;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    /**
     * Holds a fourth Provider for indexes 0 to 2, or a RetrofitModule for the default branch;
     * get() casts it according to the index.
     */
    public final Object module;

    /**
     * For any index other than 0, 1 or 2, the fourth argument must be a RetrofitModule, because
     * the default branch casts module to that type.
     */
    public ProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.module = fourthProvider;
    }

    public ProviderFactory(RetrofitModule retrofitModule, Provider provider, Provider provider2, Provider provider3) {
        this.providerIndex = 3;
        this.module = retrofitModule;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public Object get() {
        switch (providerIndex) {
            case 0:
                AddressApi addressApi = (AddressApi) firstProvider.get();
                UserPreferences userPreferences = (UserPreferences) secondProvider.get();
                TimeSlotProvider timeSlotProvider = (TimeSlotProvider) thirdProvider.get();
                AddressStore addressStore = (AddressStore)((Provider) module).get();
                return new OrdersUseCase(addressApi, userPreferences, timeSlotProvider, addressStore);
            case 1:
                SearchOnMapUsecase searchOnMapUsecase = (SearchOnMapUsecase) firstProvider.get();
                LocaleViewModel localeViewModel = (LocaleViewModel) secondProvider.get();
                SessionManager sessionManager = (SessionManager) thirdProvider.get();
                AddressBookSource addressBookSource = (AddressBookSource) ((Provider) module).get();
                return new SetPickupViewModel(searchOnMapUsecase, localeViewModel, sessionManager, addressBookSource);
            case 2:
                SignUpUsecase signUpUsecase = (SignUpUsecase) firstProvider.get();
                GoogleSignUpUsecase googleSignUpUsecase = (GoogleSignUpUsecase) secondProvider.get();
                FaceBookSignUpUsecase faceBookSignUpUsecase = (FaceBookSignUpUsecase) thirdProvider.get();
                ContactInfoUsecase contactInfoUsecase = (ContactInfoUsecase)((Provider) module).get();
                return new SignUpViewModel(signUpUsecase, googleSignUpUsecase, faceBookSignUpUsecase, contactInfoUsecase);
            default:
                RetrofitModule retrofitModule = (RetrofitModule) module;
                // The instance, service and context are all fetched from their providers before
                // any of them is checked.
                RetrofitInstance retrofitInstance = (RetrofitInstance) firstProvider.get();
                ApiService apiService = (ApiService) secondProvider.get();
                Context context = (Context) thirdProvider.get();
                // Objects.requireNonNull throws NullPointerException when no module was stored;
                // apart from this check the module is not passed on to RetrofitAuthRepo.
                Objects.requireNonNull(retrofitModule);
                Checks.checkParameterNotNull(retrofitInstance, "retrofitInstance");
                Checks.checkParameterNotNull(apiService, "apiService");
                Checks.checkParameterNotNull(context, "context");
                RetrofitAuthRepo retrofitAuthRepo = new RetrofitAuthRepo(retrofitInstance, apiService, context);
                return retrofitAuthRepo;
        }
    }
}
