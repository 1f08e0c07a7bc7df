/*
 * Kotlin function-reference adapter that SearchAddressDialog uses to observe the view model's
 * address list. Each emitted list replaces the contents of the dialog's addresses list, which is
 * the same list the dialog's AddressAdapter was built with. It then switches the views: the
 * progress bar and the recent-addresses label are always hidden, and either the list or the
 * no-result text is shown. Finally it re-attaches the adapter and refreshes it.
 */
package app.delivery.client.features.Main.NewOrder.SearchAddress.View;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import kotlin.Unit;

public final class AddressesHandler extends FunctionReferenceImpl implements Function1 {

    public AddressesHandler(Object receiver) {
        // Arity 1, the receiving dialog, and the name and signature this reference reports.
        super(1, receiver, SearchAddressDialog.class, "handelGetAddress", "handelGetAddress(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((ArrayList) it);
        return Unit.INSTANCE;
    }

    public final void invoke(ArrayList list) {
        SearchAddressDialog dialog = (SearchAddressDialog) this.receiver;
        // The contents are replaced in place rather than the field being reassigned, because the
        // adapter holds this exact list instance. A new list would not be seen by the adapter.
        dialog.addresses.clear();
        dialog.addresses.addAll(list);
        // With an empty result the list is hidden and the no-result text shown. With, say, three
        // results the list is shown and the no-result text hidden. The progress bar and the recent
        // label are hidden in both cases.
        if (list.size() == 0) {
            RadialProgressView progressBar = (RadialProgressView) dialog.findCachedView(R.id.searchProgressBar);
            ViewUtils.hide(progressBar);
            RecyclerView addressRcy = (RecyclerView) dialog.findCachedView(R.id.addressRcy);
            ViewUtils.hide(addressRcy);
            SimpleTextView noResultTextView = (SimpleTextView) dialog.findCachedView(R.id.noResultFoundTextView);
            ViewUtils.show(noResultTextView);
            SimpleTextView recentTextView = (SimpleTextView) dialog.findCachedView(R.id.recentAddressesTextView);
            ViewUtils.hide(recentTextView);
        } else {
            RadialProgressView progressBar = (RadialProgressView) dialog.findCachedView(R.id.searchProgressBar);
            ViewUtils.hide(progressBar);
            RecyclerView addressRcy = (RecyclerView) dialog.findCachedView(R.id.addressRcy);
            ViewUtils.show(addressRcy);
            SimpleTextView noResultTextView = (SimpleTextView) dialog.findCachedView(R.id.noResultFoundTextView);
            ViewUtils.hide(noResultTextView);
            SimpleTextView recentTextView = (SimpleTextView) dialog.findCachedView(R.id.recentAddressesTextView);
            ViewUtils.hide(recentTextView);
        }

        ((RecyclerView) dialog.findCachedView(R.id.addressRcy)).setAdapter(dialog.adapter);
        // The adapter may already be null if the view was torn down, so the refresh is guarded.
        RecyclerView.Adapter adapter = dialog.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
