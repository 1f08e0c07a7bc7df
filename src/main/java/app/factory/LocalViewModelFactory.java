/*
 * Builds one of four view models from a single provider, with the construction-time id choosing
 * which; each get call fetches the provider's value and wraps it in a new instance.
 */
package app.factory;

import aboutus.AboutUsUsecase;
import app.aboutus.AboutUsViewModel;
import app.data.UserPreferences;
import app.paymentmethod.DeletePaymentMethodViewModel;
import app.service.SelectServiceViewModel;
import paymentmethod.DeletePaymentMethod;
import javax.inject.Provider;
import service2.GetServicesUsecase;

/**
 * Builds the object selected by {@link #id} from the value of one provider.
 */
public final class LocalViewModelFactory implements Provider {
    public final int id;
    public final Provider provider;

    public LocalViewModelFactory(Provider provider, int id2) {
        this.id = id2;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Ids outside 0 to 2 all build SelectServiceViewModel, so the provider must then yield a
        // GetServicesUsecase.
        switch (this.id) {
            case 0:
                return (new CustomerLocalViewModel((UserPreferences)this.provider.get()));
            case 1:
                return (new AboutUsViewModel((AboutUsUsecase)this.provider.get()));
            case 2:
                return (new DeletePaymentMethodViewModel((DeletePaymentMethod)this.provider.get()));
            default:
                return (new SelectServiceViewModel((GetServicesUsecase)this.provider.get()));
        }
    }
}
