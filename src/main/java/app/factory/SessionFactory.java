/*
 * Builds one of four objects from a single provider, with the id passed at construction choosing
 * which; get casts the provider's value and wraps it in a new instance on each call.
 */
package app.factory;

import app.data.UserPreferences;
import app.orders.events.EventsViewModel;
import app.payments.api.RemoteDataSource;
import app.remote.RemoteApi;
import app.usecase.events.EventsUsecase;
import cancelreason.OndemandOrderCancelReasonUsecase;
import javax.inject.Provider;
import signup.ContactInfoUsecase;

/**
 * Builds the object selected by {@link #id} from the value of one provider.
 */
public final class SessionFactory implements Provider {
    public final int id;
    public final Provider provider;

    public SessionFactory(Provider provider, int id2) {
        this.id = id2;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Case 1 casts to app.remote.RemoteApi rather than app.data.RemoteApi, so the provider
        // must yield that type; ids above 2 or below 0 build ContactInfoUsecase.
        switch (this.id) {
            case 0:
                return (new CustomerSessionViewModel((UserPreferences)this.provider.get()));
            case 1:
                return (new OndemandOrderCancelReasonUsecase((RemoteApi)this.provider.get()));
            case 2:
                return (new EventsViewModel((EventsUsecase)this.provider.get()));
            default:
                return (new ContactInfoUsecase((RemoteDataSource)this.provider.get()));
        }
    }
}
