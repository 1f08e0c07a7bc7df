/*
 * Builds one of three objects, chosen by factoryType: an orders-history use case, a Google sign-in
 * use case, or an OkHttp client with fixed timeouts. Types 0 and 1 come from the four-argument
 * constructor and read three providers. Type 2 comes from the IdConstants constructor, which fixes
 * the type and keeps the constants object itself in provider2. Each get() asks the needed
 * providers in turn and returns a new object.
 */
package app.profile.ordershistory;

import app.address.data.AddressApi;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import app.prefs.AuthHeaderInterceptor;
import app.address.ids.IdConstants;
import app.payments.api.PaymentApi;
import kotlin.jvm.internal.Intrinsics;
import app.data.UserPreferences;
import service.ApiService;
import service.TokenStore;
import app.start.usecase.GoogleSignInUsecase;
import app.timeslot.TimeSlotProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AuthProviderFactory implements Provider {
    public final int factoryType;
    public final Provider provider;
    // a provider, or the network module when factoryType is 2
    public final Object provider2;
    public final Provider provider3;

    /**
     * The second argument goes into provider3 and the third into provider2, so callers must pass
     * them in that order. Only types 0 and 1 suit this constructor, because the default branch
     * casts provider2 to IdConstants.
     */
    public AuthProviderFactory(Provider provider, Provider provider3, Provider provider2, int i) {
        this.factoryType = i;
        this.provider = provider;
        this.provider3 = provider3;
        this.provider2 = provider2;
    }

    public AuthProviderFactory(IdConstants idConstants, Provider provider, Provider provider3) {
        this.factoryType = 2;
        this.provider2 = idConstants;
        this.provider = provider;
        this.provider3 = provider3;
    }

    @Override
    public final Object get() {
        switch (this.factoryType) {
            case 0:
                AddressApi addressApi = (AddressApi) this.provider.get();
                UserPreferences userPreferences = (UserPreferences) this.provider3.get();
                // provider2 is declared as Object, so it is cast back to Provider before use, and
                // the same holds in case 1.
                TimeSlotProvider timeSlotProvider = (TimeSlotProvider) ((Provider) this.provider2).get();
                return new OrdersHistoryUsecase(addressApi, userPreferences, timeSlotProvider);
            case 1:
                ApiService apiService = (ApiService) this.provider.get();
                UserPreferences userPreferences2 = (UserPreferences) this.provider3.get();
                TokenStore tokenStore = (TokenStore) ((Provider) this.provider2).get();
                return new GoogleSignInUsecase(apiService, userPreferences2, tokenStore);
            // Any factoryType other than 0 or 1 lands here, not only 2.
            default:
                TokenStore tokenStore2 = (TokenStore) this.provider.get();
                PaymentApi paymentApi = (PaymentApi) this.provider3.get();
                IdConstants idConstants = (IdConstants) this.provider2;
                // Throws a NullPointerException when the constants object is null.
                Objects.requireNonNull(idConstants);
                // Both dependencies are checked before the builder is made, so a null from either
                // provider throws here.
                Intrinsics.checkNotNullParameter(tokenStore2, "authLocalRepo");
                Intrinsics.checkNotNullParameter(paymentApi, "appLocalRepo");
                // HTTP client with timeouts and the auth header interceptor
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                AuthHeaderInterceptor interceptor = new AuthHeaderInterceptor(tokenStore2, paymentApi);
                // addInterceptor adds it as an application interceptor, which OkHttp runs once per
                // call, even when it retries or follows redirects.
                builder.addInterceptor(interceptor);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                // Writes get 30 seconds, against 20 for connecting and reading. A call that
                // exceeds any of these limits fails with an exception.
                builder.writeTimeout(30L, TimeUnit.SECONDS);
                return builder.build();
        }
    }
}
