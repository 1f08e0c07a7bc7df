package app.email.usecase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ei.w_2;
import ei.s_2;

import app.address.data.AddressApi;
import app.customer.usecase.CustomerPaymentUseCase;
import app.data.RemoteApi;
import app.data.UserPreferences;
import app.factory.CustomerViewModel;
import app.factory.PaymentMethodsRepository;
import app.network.NetworkModule;
import app.payment.PaymentSource;
import app.payment.usecase.PaymentUseCase;

import chat.usecase.AppComponent;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import ui.d0_2;
import ui.y_2;

/**
 * One Provider class serves several factories; providerId picks which object get() builds, and a
 * fresh object is made on every call.
 */
public final class ServiceProvider implements Provider {
    /**
     * For ids 0 to 3 argument holds a Provider; for id 4 it holds a NetworkModule, which the
     * default branch casts.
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
     * This constructor fixes providerId at 4, so get() always takes the default branch.
     */
    public ServiceProvider(NetworkModule argument, Provider source) {
        this.providerId = 4;
        this.argument = argument;
        this.source = source;
    }

    @Override
    public Object get() {
        ArrayList baseCallAdapterFactories;
        // Any id other than 0 to 3 falls into the default branch, which casts argument to
        // NetworkModule and fails for other types.
        switch (this.providerId) {
            case 0:
                UserPreferences userPreferences = (UserPreferences) this.source.get();
                RemoteApi remoteApi = (RemoteApi) ((Provider) this.argument).get();
                return new EditEmailUseCase(userPreferences, remoteApi);
            case 1:
                PaymentSource paymentSource = (PaymentSource) this.source.get();
                PaymentMethodsRepository paymentMethodsRepository = (PaymentMethodsRepository) ((Provider) this.argument).get();
                return new PaymentUseCase(paymentSource, paymentMethodsRepository);
            case 2:
                UserPreferences userPreferences2 = (UserPreferences) this.source.get();
                AddressApi addressApi = (AddressApi) ((Provider) this.argument).get();
                return new AppComponent(userPreferences2, addressApi);
            case 3:
                CustomerViewModel customerViewModel = (CustomerViewModel) this.source.get();
                PaymentMethodsRepository paymentMethodsRepository2 = (PaymentMethodsRepository) ((Provider) this.argument).get();
                return new CustomerPaymentUseCase(customerViewModel, paymentMethodsRepository2);
            default:
                NetworkModule builder = (NetworkModule) this.argument;
                w_2 okHttpClient = (w_2) this.source.get();
                Objects.requireNonNull(builder);
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                y_2 platform = y_2.a;
                ArrayList converterFactories = new ArrayList<>();
                baseCallAdapterFactories = new ArrayList<>();
                s_2 baseUrl = s_2.j("https://rest.app.example");
                List<String> pathSegments = baseUrl.f;
                // A base URL whose last path segment is not empty, meaning it lacks a trailing
                // slash, is rejected so that relative paths resolve beneath it.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                // serializeNulls keeps null fields in request bodies instead of dropping them.
                Gson gson = new GsonBuilder().serializeNulls().create();
                Objects.requireNonNull(gson, "gson == null");
                converterFactories.add(new vi.a_2(gson));
                Executor callbackExecutor = platform.b();
                ArrayList callAdapterFactories = new ArrayList<>(baseCallAdapterFactories);
                callAdapterFactories.addAll(platform.a(callbackExecutor));
                // Sized for the one built-in factory, the Gson factory and the platform defaults,
                // added in that order so the built-in one is consulted first.
                ArrayList converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + platform.d());
                converterFactories2.add(new ui.a_2());
                converterFactories2.addAll(converterFactories);
                converterFactories2.addAll(platform.c());
                List unmodifiableConverterFactories = Collections.unmodifiableList(converterFactories2);
                List unmodifiableCallAdapterFactories = Collections.unmodifiableList(callAdapterFactories);
                d0_2 retrofit = new d0_2(okHttpClient, baseUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, callbackExecutor, false);
                return retrofit;
        }
    }
}
