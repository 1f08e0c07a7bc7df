/*
 * Click listener whose three shared instances, FIRST, SECOND and THIRD, hold variants 0, 1 and 2.
 * Each click reads OrderDetailsFragment.DEFAULT_FLAG into a local and returns, changing no state
 * seen here.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

public final class IndexedNoOpClickListener implements View.OnClickListener {
    public static final IndexedNoOpClickListener FIRST = new IndexedNoOpClickListener(0);
    public static final IndexedNoOpClickListener SECOND = new IndexedNoOpClickListener(1);
    public static final IndexedNoOpClickListener THIRD = new IndexedNoOpClickListener(2);
    // Selects which of the merged click actions runs.
    public final int variant;

    public IndexedNoOpClickListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onClick(View view) {
        // Any variant other than 0 or 1 takes the default branch, which does the same as the two
        // cases.
        switch (this.variant) {
            case 0:
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                return;
            case 1:
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                return;
            default:
                int i3 = OrderDetailsFragment.DEFAULT_FLAG;
                return;
        }
    }
}
