/*
 * A fragment that inflates the shared bottom-sheet list layout and keeps an address-info adapter
 * in binding, dropping that reference when its view is destroyed.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import android.os.Bundle;

import app.addresses.adapter.AddressInfoAdapter;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import ph.vroomvroom.R;

public final class AddressInfoFragment extends BaseFragment<MainActivity> {
    /**
     * Set from outside this class; onDestroyView nulls it.
     */
    public AddressInfoAdapter binding;

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_list_parent;
    }

    @Override
    public void clearViews() {
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference stops the adapter from outliving the view hierarchy it was
        // attached to.
        if (this.binding != null) {
            this.binding = null;
        }
        throw null;
    }
}
