package clicks;

import android.view.View;

import app.delivery.client.core.parents.BaseListDialogFragment;

/**
 * Click listener for the close buttons of the list dialogs; the id picks the owner's action.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public CloseClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // Every id reaches the dismiss below; owner must be a BaseListDialogFragment or the cast
        // throws ClassCastException.
        switch (this.id) {
            default:
                // 1: the close image of a BaseListDialogFragment closes the dialog.
                BaseListDialogFragment<?> dialog = (BaseListDialogFragment<?>) this.owner;
                // Allowing state loss lets the click close the dialog even after the state is
                // saved.
                dialog.dismissAllowingStateLoss();
                return;
        }
    }
}
