/*
 * Adapts SplashFragment to a one-argument function so it can observe the accountInfo LiveData.
 * Each delivered UserInfoModel must be non-null, and each one makes the fragment rebuild the main
 * activity's view model and set up its map fragment.
 */
package app.delivery.client.features.start.Splash.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.model.UserInfoModel;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AccountInfoHandler extends FunctionReferenceImpl implements Function1 {
    public AccountInfoHandler(Object receiver) {
        super(1, receiver, SplashFragment.class, "handleGetAccountInfoSuccess", "handleGetAccountInfoSuccess(Lapp/delivery/client/Model/UserInfoModel;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Checks.checkNotNullParameter((UserInfoModel) obj, "p0");
        SplashFragment splashFragment = (SplashFragment) this.receiver;
        int i = SplashFragment.DEFAULT_FLAGS;
        splashFragment.initMainViewModel();
        return Unit.INSTANCE;
    }
}
