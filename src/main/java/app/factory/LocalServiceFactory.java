/*
 * Builds one of four view models from a single provider, with the id given at construction
 * deciding which; every get call fetches the provider's value again and wraps it in a new
 * instance.
 */
package app.factory;

import app.cache.ConcurrentCache;
import app.data.UserPreferences;
import chat.usecase.OrderViewModel;
import javax.inject.Provider;
import messages.MessagesUsecase;
import messagesviewmodel.MessagesViewModel;
import sendproblem2.SendProblemUsecase;
import sendproblem.SendProblemViewModel;

/**
 * Builds the object selected by {@link #id} from the value of one provider.
 */
public final class LocalServiceFactory implements Provider {
    public final int id;
    public final Provider provider;

    public LocalServiceFactory(Provider provider, int id2) {
        this.id = id2;
        this.provider = provider;
    }

    /**
     * Fixes id 0, so the resulting factory builds CustomerBalanceViewModel from the provider's
     * preferences.
     */
    public static LocalServiceFactory of(Provider customerLocalProvider) {
        return new LocalServiceFactory(customerLocalProvider, 0);
    }

    @Override
    public Object get() {
        // Any id other than 0, 1 or 2 builds OrderViewModel, so the provider must then yield a
        // ConcurrentCache or the cast fails.
        switch (this.id) {
            case 0:
                return (new CustomerBalanceViewModel((UserPreferences)this.provider.get()));
            case 1:
                return (new MessagesViewModel((MessagesUsecase)this.provider.get()));
            case 2:
                return (new SendProblemViewModel((SendProblemUsecase)this.provider.get()));
            default:
                return (new OrderViewModel((ConcurrentCache)this.provider.get()));
        }
    }
}
