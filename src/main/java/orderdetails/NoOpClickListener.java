/*
 * Shared click listener, INSTANCE, whose click only reads OrderDetailsFragment.DEFAULT_FLAG into a
 * local and returns.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int i = OrderDetailsFragment.DEFAULT_FLAG;
    }
}
