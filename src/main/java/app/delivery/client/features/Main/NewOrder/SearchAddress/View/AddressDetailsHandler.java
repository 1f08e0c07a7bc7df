/*
 * Kotlin function-reference adapter that forwards a one-argument call to SearchAddressDialog's
 * address-details handling. SearchAddressDialog observes the view model's selectedAddress with it.
 * On each value it hides the loading overlay, passes the detailed address to the dialog's
 * ItemListener if one is set, and dismisses the dialog.
 */
package app.delivery.client.features.Main.NewOrder.SearchAddress.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ItemListener;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import app.model.SearchAddressModel;

import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import kotlin.Unit;

public final class AddressDetailsHandler extends FunctionReferenceImpl implements Function1 {

    public AddressDetailsHandler(Object receiver) {
        // Arity 1, the receiving dialog, and the name and signature that this reference reports
        // for itself.
        super(1, receiver, SearchAddressDialog.class, "handelGetAddressDetails", "handelGetAddressDetails(Lapp/delivery/client/Model/SearchAddressModel;)V", 0);
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((SearchAddressModel) it);
        return Unit.INSTANCE;
    }

    public final void invoke(SearchAddressModel address) {
        SearchAddressDialog dialog = (SearchAddressDialog) this.receiver;
        int defaultValue = SearchAddressDialog.DEFAULT_VALUE2;
        ConstraintLayout parentLoading = (ConstraintLayout) dialog.findCachedView(R.id.parentLoading);
        ViewUtils.hide(parentLoading);
        ItemListener listener = dialog.listener;
        if (listener != null) {
            listener.onStatusChanged(address);
        }

        // Allowing state loss lets the dismissal go through even when it runs after the host's
        // state has already been saved.
        dialog.dismissAllowingStateLoss();
    }

}
