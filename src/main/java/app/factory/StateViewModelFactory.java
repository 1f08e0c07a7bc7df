/*
 * Makes a new instance of one of four types on each get call, selected by the construction-time id
 * and built from the single provider's value.
 */
package app.factory;

import app.data.RemoteApi;
import app.data.UserPreferences;
import app.payment.methods.PaymentMethodsViewModel;
import app.payments.api.PaymentApi;
import app.start.splash.AppLocalRepoHolder;
import feedback.FeedbackUsecase;
import javax.inject.Provider;

/**
 * Builds the object selected by {@link #id} from the value of one provider.
 */
public final class StateViewModelFactory implements Provider {
    public final int id;
    public final Provider provider;

    public StateViewModelFactory(Provider provider, int id2) {
        this.id = id2;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Case 1 expects a PaymentMethodsRepository, such as the one PairFactory builds with id 0;
        // any other id outside 0 to 2 wraps a PaymentApi in AppLocalRepoHolder.
        switch (this.id) {
            case 0:
                return (new CustomerStateViewModel((UserPreferences)this.provider.get()));
            case 1:
                return (new PaymentMethodsViewModel((PaymentMethodsRepository)this.provider.get()));
            case 2:
                return (new FeedbackUsecase((RemoteApi)this.provider.get()));
            default:
                return (new AppLocalRepoHolder((PaymentApi)this.provider.get()));
        }
    }
}
