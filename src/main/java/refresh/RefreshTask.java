package refresh;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.features.Main.NewOrder.AddEditAddress.View.AddEditAddressFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import navigation.FragmentUtils;
import views.ViewUtils;

import ph.vroomvroom.R;

/**
 * Posted once the camera settles under the add/edit address screen: shows the pin's point again,
 * which the camera move hid.
 */
public final class RefreshTask implements Runnable {
    public final MainActivity activity;
    /**
     * The type is not read.
     */
    public final int type;

    public RefreshTask(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // If another screen is current when this runs, the cast fails or the fragment is null.
            // The catch logs that and does nothing else.
            AddEditAddressFragment fragment = (AddEditAddressFragment) FragmentUtils.getCurrentFragment(activity.getSupportFragmentManager());
            ViewUtils.show((AppCompatImageView) fragment.requireView().findViewById(R.id.pinPointImageView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
