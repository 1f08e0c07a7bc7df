/*
 * Kotlin function-reference adapter that SearchAddressDialog uses to observe the view model's
 * error messages. For each message it closes the keyboard, hides the loading overlay if it is
 * showing, and hides the progress bar, list, no-result text and recent label. It then shows the
 * message in a snackbar on the dialog's root view.
 */
package app.delivery.client.features.Main.NewOrder.SearchAddress.View;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import kotlin.Unit;

public final class FailureHandler extends FunctionReferenceImpl implements Function1 {

    public FailureHandler(Object receiver) {
        // Arity 1, the receiving dialog, and the name and signature this reference reports.
        super(1, receiver, SearchAddressDialog.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((String) it);
        return Unit.INSTANCE;
    }

    public final void invoke(String message) {
        SearchAddressDialog dialog = (SearchAddressDialog) this.receiver;
        int defaultValue = SearchAddressDialog.DEFAULT_VALUE2;
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        ResourceUtils.hideKeyboard(dialog.getHostActivity());
        // A visibility of 0 is View.VISIBLE, so the overlay is hidden only when it is currently
        // shown.
        if (((ConstraintLayout) dialog.findCachedView(R.id.parentLoading)).getVisibility() == 0) {
            ConstraintLayout parentLoading = (ConstraintLayout) dialog.findCachedView(R.id.parentLoading);
            ViewUtils.hide(parentLoading);
        }

        RadialProgressView progressBar = (RadialProgressView) dialog.findCachedView(R.id.searchProgressBar);
        ViewUtils.hide(progressBar);
        RecyclerView addressRcy = (RecyclerView) dialog.findCachedView(R.id.addressRcy);
        ViewUtils.hide(addressRcy);
        SimpleTextView noResultTextView = (SimpleTextView) dialog.findCachedView(R.id.noResultFoundTextView);
        ViewUtils.hide(noResultTextView);
        SimpleTextView recentTextView = (SimpleTextView) dialog.findCachedView(R.id.recentAddressesTextView);
        ViewUtils.hide(recentTextView);
        // getView() is null once the view is destroyed; in that case no snackbar is shown.
        View rootView = dialog.getView();
        if (rootView != null) {
            dialog.showSnackbar(rootView, message);
        }

    }
}
