/*
 * Each localeParams call builds a new HashMap with the payment API's name under lang and its email
 * under country; ViewModelFactory with id 2 passes this model to LocaleMapProvider.
 */
package app.factory;

import app.payments.api.PaymentApi;
import java.util.HashMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import usecase.UseCase;

public final class LocaleViewModel extends UseCase {
    public PaymentApi appLocalRepo;

    public LocaleViewModel(PaymentApi appLocalRepo) {
        this.appLocalRepo = appLocalRepo;
    }

    public final HashMap<String, String> localeParams() {
        return MapsKt.hashMapOf(new Pair<>("lang", this.appLocalRepo.getName()), new Pair<>("country", this.appLocalRepo.getEmail()));
    }
}
