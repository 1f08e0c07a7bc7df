/*
 * A provider whose id picks between two bindings. Id 0 chooses a time-slot implementation from the
 * payment API's label. Any other id hands back the vehicle-type repository from the wrapped
 * provider. The module object is cast and null-checked on each path, but the result does not
 * depend on it.
 */
package app.di.providers;

import app.auth.token.RetrofitVehicleTypeRepo;
import app.di.RetrofitModule;
import app.payments.api.PaymentApi;
import app.prefs.NetworkChecker;
import app.timeslot.LocalizedTimeSlots;
import app.timeslot.PlainTimeSlots;
import app.util.Checks;

import javax.inject.Provider;

import java.util.Objects;

public final class DependencyProvider implements Provider {
    public final int id;
    public final Object module;
    public final Provider provider;

    public DependencyProvider(Object module, Provider provider, int id) {
        this.id = id;
        this.module = module;
        this.provider = provider;
    }

    @Override // Provider
    public Object get() {
        switch (this.id) {
            case 0:
                NetworkChecker networkChecker = (NetworkChecker) this.module;
                PaymentApi paymentApi = (PaymentApi) this.provider.get();
                // Throws NullPointerException when the module is null.
                Objects.requireNonNull(networkChecker);
                Checks.checkParameterNotNull(paymentApi, "appLocalRepo");
                // A label of "jalali" yields LocalizedTimeSlots; any other label, for example
                // "gregorian", yields PlainTimeSlots. A new instance is made on each call.
                return Checks.areEqual(paymentApi.getLabel(), "jalali") ? new LocalizedTimeSlots() : new PlainTimeSlots();
            default:
                RetrofitModule retrofitModule = (RetrofitModule) this.module;
                RetrofitVehicleTypeRepo retrofitVehicleTypeRepo = (RetrofitVehicleTypeRepo) this.provider.get();
                Objects.requireNonNull(retrofitModule);
                Checks.checkParameterNotNull(retrofitVehicleTypeRepo, "retrofitVehicleTypeRepo");
                // The same object the provider returned is passed through unchanged once both
                // checks pass.
                return retrofitVehicleTypeRepo;
        }
    }
}
