package search;

import android.text.Editable;

import androidx.lifecycle.ViewModelKt;

import addressSearch.SearchAddressContinuation;
import addressSearch.SearchAddressViewModel;

import app.delivery.client.core.Map.Map;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseMapFragment;
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog;

import callbacks.TextInputListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ph.vroomvroom.R;

import views.ViewUtils;

/**
 * Typing in the search dialog: each change shows the progress bar, and the debounced text is
 * searched around the centre of the map the dialog was opened from (the answer reaches the dialog
 * through the view model's address list).
 */
public final class SearchTextCallback implements TextInputListener {

    public final SearchAddressDialog dialog;

    public SearchTextCallback(SearchAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClear() {
        // onClear can come after the dialog's view is gone, when the cached views are no longer
        // there.
        if (dialog.getView() == null) {
            return;
        }
        ViewUtils.show((RadialProgressView) dialog.findCachedView(R.id.searchProgressBar));
        ViewUtils.hide((SimpleTextView) dialog.findCachedView(R.id.noResultFoundTextView));
    }

    @Override
    public void onInputChanged(Editable text) {
        SearchAddressViewModel viewModel = dialog.viewModel;
        // With no view model there is no scope to search in, so the change is dropped.
        if (viewModel == null) {
            return;
        }
        // requireParentFragment throws unless the dialog has a parent fragment, and the cast needs
        // that parent to be a BaseMapFragment.
        Map map = ((BaseMapFragment) dialog.requireParentFragment()).map;
        Double[] coordinates = map.getCurrentLocation();
        // The text is copied to a String now, because the Editable keeps changing while the search
        // runs.
        String query = text.toString();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SearchAddressContinuation(viewModel, query, coordinates).search(continuation));
    }
}
