/*
 * Switches the service screen from loading to its error view and retries. It hides the progress
 * spinner, shows the error text and asks the fragment's view model to load the services again. It
 * returns Unit, as a Kotlin function with no arguments must.
 */
package service3;

import androidx.lifecycle.ViewModelKt;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.features.Main.Main.Service.View.ServiceFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import views.ViewUtils;

import kotlin.jvm.functions.Function0;

import ph.vroomvroom.R;

import app.service.LoadServicesContinuation;
import app.service.SelectServiceViewModel;

public final class HideProgressAction extends Lambda implements Function0 {

    public final ServiceFragment fragment;

    public HideProgressAction(ServiceFragment serviceFragment) {
        super(0);
        this.fragment = serviceFragment;
    }

    @Override
    public Object invoke() {
        RadialProgressView radialProgressView = (RadialProgressView) this.fragment.findViewCached(R.id.serviceProgressBar);
        // A missing view throws here and stops the action at that point, so later steps such as
        // the reload are not reached.
        Intrinsics.checkNotNullExpressionValue(radialProgressView, "serviceProgressBar");
        ViewUtils.hide(radialProgressView);
        SimpleTextView simpleTextView = (SimpleTextView) this.fragment.findViewCached(R.id.serviceErrorTextView);
        Intrinsics.checkNotNullExpressionValue(simpleTextView, "serviceErrorTextView");
        ViewUtils.show(simpleTextView);
        SelectServiceViewModel selectServiceViewModel = this.fragment.viewModel;
        // While the fragment has no view model yet, only the two views change and no reload is
        // requested.
        if (selectServiceViewModel != null) {
            selectServiceViewModel.loadServices();
        }
        return Unit.INSTANCE;
    }

}
