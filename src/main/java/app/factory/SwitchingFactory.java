/*
 * Selects one of seven types by the id fixed at construction; on each get call it asks both
 * providers for a value, casts the values and returns a new instance. Ids 0, 2 and 4 take a remote
 * API first and UserPreferences second, id 1 takes a PaymentApi and UserPreferences, id 3 takes
 * the pair of id 0 in reverse order, id 5 takes a GeoRepository and a PaymentApi, and the default
 * takes two use cases.
 */
package app.factory;

import addressusecase.SearchAddressUsecase;
import app.data.RemoteApi;
import app.data.UserPreferences;
import app.di.modules.CalculateOndemandOrderPriceUsecase;
import app.main.account.AppDestroyViewModel;
import app.payments.api.PaymentApi;
import app.usecase.signout.DestroyAppUsecase;
import paymentmethod.DeletePaymentMethod;
import geo.GeoRepository;
import javax.inject.Provider;
import messages.MessagesUsecase;

/**
 * Builds the object selected by {@link #id} from the values of two providers.
 */
public final class SwitchingFactory implements Provider {
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public SwitchingFactory(Provider firstProvider, Provider privacyInfoProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = privacyInfoProvider;
    }

    /**
     * Sets id 0, so the providers must supply a RemoteApi and UserPreferences for
     * AccountInfoUsecase.
     */
    public static SwitchingFactory of(Provider dislikePlaceApiProvider, Provider likePlaceApiProvider) {
        return new SwitchingFactory(dislikePlaceApiProvider, likePlaceApiProvider, 0);
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return (new AccountInfoUsecase((RemoteApi)((RemoteApi)this.firstProvider.get()), (UserPreferences)((UserPreferences)this.secondProvider.get())));
            case 1:
                return (new AppCustomerViewModel((PaymentApi)((PaymentApi)this.firstProvider.get()), (UserPreferences)((UserPreferences)this.secondProvider.get())));
            case 2:
                return (new MessagesUsecase((RemoteApi)((RemoteApi)this.firstProvider.get()), (UserPreferences)((UserPreferences)this.secondProvider.get())));
            case 3:
                return (new DeletePaymentMethod((UserPreferences)((UserPreferences)this.firstProvider.get()), (RemoteApi)((RemoteApi)this.secondProvider.get())));
            case 4:
                // This case casts to app.remote.RemoteApi, a different type from the
                // app.data.RemoteApi that the other remote cases use.
                return (new CalculateOndemandOrderPriceUsecase((app.remote.RemoteApi)((app.remote.RemoteApi)this.firstProvider.get()), (UserPreferences)((UserPreferences)this.secondProvider.get())));
            case 5:
                return (new SearchAddressUsecase((GeoRepository)((GeoRepository)this.firstProvider.get()), (PaymentApi)((PaymentApi)this.secondProvider.get())));
            default:
                // Ids from 6 up, and negative ids, land here; the second provider must deliver an
                // AccountInfoUsecase, which another SwitchingFactory with id 0 can build.
                return (new AppDestroyViewModel((DestroyAppUsecase)((DestroyAppUsecase)this.firstProvider.get()), (AccountInfoUsecase)((AccountInfoUsecase)this.secondProvider.get())));
        }
    }
}
