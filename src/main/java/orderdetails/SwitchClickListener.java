/*
 * Click listener with two shared instances, FIRST for variant 0 and SECOND for variant 1. Each
 * click reads OrderDetailsFragment.DEFAULT_FLAG into a local and returns, changing no state seen
 * here.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public static final SwitchClickListener FIRST = new SwitchClickListener(0);
    public static final SwitchClickListener SECOND = new SwitchClickListener(1);
    // Selects which of the merged click actions runs.
    public final int variant;

    public SwitchClickListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onClick(View view) {
        // Variants other than 0 take the default branch, which does the same as case 0.
        switch (this.variant) {
            case 0:
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                return;
            default:
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                return;
        }
    }
}
