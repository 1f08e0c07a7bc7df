/*
 * Click listener whose branch is chosen by an integer mode fixed at construction, with shared
 * instances for modes 0 and 1. In both branches onClick only reads a constant into a local
 * variable, so a click changes no state.
 */
package adapters;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

public final class ModeClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and never changes after construction.
     */
    public final int mode;

    // mode 0: set on the boolean option switch
    public static final ModeClickListener zeroMode = new ModeClickListener(0);
    public static final ModeClickListener oneMode = new ModeClickListener(1);

    public ModeClickListener(int mode) {
        this.mode = mode;
    }

    @Override

        public final void onClick(View view) {
            // Any mode other than 0, including 1, takes the default branch.
            switch (mode) {
                case 0:
                    // Boolean option stuff handled by SwitchCheckedListener
                    int flag = OptionsAdapter.BooleanOptionViewHolder.INIT_FLAG;
                    break;
                default:
                    // order details
                    int id = OrderDetailsFragment.DEFAULT_FLAG;
                    break;
            }
        }

}
