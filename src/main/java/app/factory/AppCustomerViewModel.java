/*
 * Keeps a payment API and user preferences; OneSignalListener writes tag-update results through
 * this object's payment API.
 */
package app.factory;

import app.data.UserPreferences;
import app.payments.api.PaymentApi;
import usecase.UseCase;

public final class AppCustomerViewModel extends UseCase {
    public final PaymentApi appLocalRepo;
    public final UserPreferences customerLocalRepo;


    public AppCustomerViewModel(PaymentApi appLocalRepo, UserPreferences customerLocalRepo) {
        this.appLocalRepo = appLocalRepo;
        this.customerLocalRepo = customerLocalRepo;
    }

}
