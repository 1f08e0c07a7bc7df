/*
 * Injection provider whose kind code picks what get() builds: kinds 0 to 4 combine two providers
 * into a cache cleaner or an API-backed use case, while the RetrofitModule constructor sets kind
 * 5, handled by the default branch, which returns the auth repository from its provider. All
 * fields are final, so each instance always builds the same type.
 */
package orders;

import app.address.data.AddressApi;
import app.auth.token.RetrofitAuthRepo;
import app.cache.ConcurrentCache;
import app.cache.EntryMapCache;
import cancelreason.SendOndemandOrderCancelReasonUsecase;
import app.data.UserPreferences;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import app.di.RetrofitModule;
import rating.FeedbackSource;
import app.remote.RemoteApi;
import service.ApiService;
import signup.GoogleSignUpUsecase;
import usecase.TrackOrderDriver;

import java.util.Objects;

public final class ServiceProvider implements Provider {
    public final int kind;
    public final Object arg1;
    public final Provider provider;


    public ServiceProvider(final RetrofitModule retrofitModule, final Provider provider) {
        this.kind = 5;
        this.arg1 = retrofitModule;
        this.provider = provider;
    }


    /**
     * provider feeds the first constructor argument of the built object and provider2 the second;
     * any kind other than 0 to 4 goes to the default branch, which expects arg1 to be a
     * RetrofitModule.
     */
    public ServiceProvider(final Provider provider, final Provider provider2, final int kind) {
        this.kind = kind;
        this.provider = provider;
        this.arg1 = provider2;
    }


    /**
     * Builds the kind 0 variant, which yields an OrderEventCleaner from a ConcurrentCache provider
     * and an EntryMapCache provider.
     */
    public static ServiceProvider create(final Provider provider, final Provider provider2) {
        return new ServiceProvider(provider, provider2, 0);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            default: {
                final RetrofitModule retrofitModule = (RetrofitModule) this.arg1;
                final RetrofitAuthRepo retrofitAuthRepo = (RetrofitAuthRepo) this.provider.get();
                // The module only needs to be non-null; the repository is returned as provided,
                // after its not-null check.
                Objects.requireNonNull(retrofitModule);
                Intrinsics.checkNotNullParameter(retrofitAuthRepo, "retrofitAuthRepo");
                return retrofitAuthRepo;
            }
            case 4: {
                return new GoogleSignUpUsecase((ApiService) this.provider.get(), (UserPreferences) ((Provider) this.arg1).get());
            }
            case 3: {
                return new TrackOrderDriver((AddressApi) this.provider.get(), (UserPreferences) ((Provider) this.arg1).get());
            }
            case 2: {
                return new FeedbackSource((AddressApi) this.provider.get(), (UserPreferences) ((Provider) this.arg1).get());
            }
            case 1: {
                return new SendOndemandOrderCancelReasonUsecase((RemoteApi) this.provider.get(), (UserPreferences) ((Provider) this.arg1).get());
            }
            case 0: {
                return new OrderEventCleaner((ConcurrentCache) this.provider.get(), (EntryMapCache) ((Provider) this.arg1).get());
            }
        }
    }


}
