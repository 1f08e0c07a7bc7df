/*
 * Builds either a PaymentMethodsRepository or a FaceBookSignUpUsecase from two providers, asking
 * both for a value on each get call and returning a new instance every time.
 */
package app.factory;

import app.data.RemoteApi;
import app.data.UserPreferences;
import javax.inject.Provider;
import service.ApiService;
import signup.FaceBookSignUpUsecase;

/**
 * Builds the object selected by {@link #id} from the values of two providers.
 */
public final class PairFactory implements Provider {
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public PairFactory(Provider dislikePlaceApiProvider, Provider likePlaceApiProvider, int id2) {
        this.id = id2;
        this.firstProvider = dislikePlaceApiProvider;
        this.secondProvider = likePlaceApiProvider;
    }

    /**
     * Sets id 0, so the first provider must supply a RemoteApi and the second UserPreferences.
     */
    public static PairFactory of(Provider remoteApi2, Provider signUpViewModel) {
        return new PairFactory(remoteApi2, signUpViewModel, 0);
    }

    @Override
    public Object get() {
        // Every id except 0 builds the sign-up use case, and the first provider must then yield an
        // ApiService instead of a RemoteApi.
        switch (this.id) {
            case 0:
                return (new PaymentMethodsRepository((RemoteApi)((RemoteApi)this.firstProvider.get()), (UserPreferences)((UserPreferences)this.secondProvider.get())));
            default:
                return (new FaceBookSignUpUsecase((ApiService)((ApiService)this.firstProvider.get()), (UserPreferences)((UserPreferences)this.secondProvider.get())));
        }
    }
}
