/*
 * Handles the confirm button of a removal dialog. It closes the dialog, removes the address at the
 * captured position, and tells the adapter about the removal and about the new last row. It then
 * updates the next-drop-off button and fetches the price again.
 */
package neworder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import dialogs.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public final NewOrderFragment fragment;

    public final int position;

    public RemoveItemClickListener(ConfirmDialog confirmDialog, NewOrderFragment newOrderFragment, int i2) {
        this.dialog = confirmDialog;
        this.fragment = newOrderFragment;
        this.position = i2;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.dialog;
        NewOrderFragment newOrderFragment = this.fragment;
        int i2 = this.position;
        int i3 = NewOrderFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(newOrderFragment, "this$0");
        confirmDialog.dismiss();
        // The position is captured when the listener is built, so it must still be a valid index
        // at click time, or ArrayList.remove throws.
        newOrderFragment.addresses.remove(i2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = newOrderFragment.addressAdapter;
        if (adapter != null) {
            adapter.notifyItemRemoved(i2);
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2 = newOrderFragment.addressAdapter;
        if (adapter2 != null) {
            // After the removal, the new last row is refreshed as well. For example, removing
            // index 2 of four addresses reports removal at 2, then a change at index 2, since
            // three remain.
            adapter2.notifyItemChanged(newOrderFragment.addresses.size() - 1);
        }
        newOrderFragment.updateNextDropoffButton();
        newOrderFragment.fetchPrice();
    }
}
