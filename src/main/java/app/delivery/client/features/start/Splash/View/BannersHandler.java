/*
 * Function adapter that SplashFragment registers on its view model's banners LiveData. Each
 * non-null list it receives is re-posted unchanged on the default EventBus as a MessageEvent
 * tagged "banners", so subscribers outside the splash screen can pick the banners up.
 */
package app.delivery.client.features.start.Splash.View;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Objects;

import app.model.MessageEvent;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BannersHandler extends FunctionReferenceImpl implements Function1 {
    public BannersHandler(Object receiver) {
        super(1, receiver, SplashFragment.class, "handleSetBanners", "handleSetBanners(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Checks.checkNotNullParameter(arrayList, "p0");
        SplashFragment splashFragment = (SplashFragment) this.receiver;
        int i = SplashFragment.DEFAULT_FLAGS;
        // Only checks that the bound receiver exists; the fragment is not otherwise used here.
        Objects.requireNonNull(splashFragment);
        EventBus.getDefault().post(new MessageEvent("banners", arrayList));
        return Unit.INSTANCE;
    }
}
