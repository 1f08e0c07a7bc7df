/*
 * A provider that picks what to build on every get() call from providerId. Ids 0 to 3 each fetch a
 * dependency from source, then one from argument used as a second provider, and pass both to a new
 * use case or view model. Any other id, including the 4 set by the two-argument constructor,
 * expects argument to be the network module and builds a Retrofit client over the OkHttp client
 * from source. Nothing is cached, so each get() returns a new object.
 */
package app.email.usecase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.address.data.AddressApi;
import app.payment2.PaymentMethodViewModel;
import app.data.RemoteApi;
import app.data.UserPreferences;
import app.factory.CustomerViewModel;
import app.factory.PaymentMethodsRepository;
import app.di2.NetworkModule;
import app.payment.PaymentSource;
import app.payment.usecase.PaymentUseCase;

import chat.usecase.CustomerOrderViewModel;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceProvider implements Provider {
    /**
     * Kept as Object because ids 0 to 3 store a Provider here while the default branch stores a
     * NetworkModule.
     */
    public final Object argument;
    public final Provider source;
    public final int providerId;

    public ServiceProvider(Provider source, Provider argument, int providerId) {
        this.providerId = providerId;
        this.source = source;
        this.argument = argument;
    }

    /**
     * Id 4 has no case of its own, so get() falls through to the Retrofit branch.
     */
    public ServiceProvider(NetworkModule argument, Provider source) {
        this.providerId = 4;
        this.argument = argument;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (this.providerId) {
            case 0:
                UserPreferences userPreferences = (UserPreferences) this.source.get();
                // The source dependency is always resolved before the argument's, in every
                // numbered case.
                RemoteApi remoteApi = (RemoteApi) ((Provider) this.argument).get();
                return new EditEmailUseCase(userPreferences, remoteApi);
            case 1:
                PaymentSource paymentSource = (PaymentSource) this.source.get();
                PaymentMethodsRepository paymentMethodsRepository = (PaymentMethodsRepository) ((Provider) this.argument).get();
                return new PaymentUseCase(paymentSource, paymentMethodsRepository);
            case 2:
                UserPreferences userPreferences2 = (UserPreferences) this.source.get();
                AddressApi addressApi = (AddressApi) ((Provider) this.argument).get();
                return new CustomerOrderViewModel(userPreferences2, addressApi);
            case 3:
                CustomerViewModel customerViewModel = (CustomerViewModel) this.source.get();
                PaymentMethodsRepository paymentMethodsRepository2 = (PaymentMethodsRepository) ((Provider) this.argument).get();
                return new PaymentMethodViewModel(customerViewModel, paymentMethodsRepository2);
            default:
                NetworkModule builder = (NetworkModule) this.argument;
                OkHttpClient okHttpClient = (OkHttpClient) this.source.get();
                // requireNonNull throws NullPointerException for a null module, and the next check
                // throws for a null client, before any builder work starts.
                Objects.requireNonNull(builder);
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // The system property app.baseUrl points the app at another server (e.g. the stand-in).
                HttpUrl baseUrl = HttpUrl.get(System.getProperty("app.baseUrl", "https://rest.app.example"));
                List<String> pathSegments = baseUrl.pathSegments();
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                // serializeNulls makes request bodies carry null fields as JSON null instead of
                // leaving them out.
                Gson gson = new GsonBuilder().serializeNulls().create();
                Objects.requireNonNull(gson, "gson == null");
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                // Retrofit puts its built-in converters before the Gson factory and the platform
                // defaults after it, so the built-in one is consulted first.
                Retrofit retrofit = retrofitBuilder.client(okHttpClient).baseUrl(baseUrl).build();
                return retrofit;
        }
    }
}
