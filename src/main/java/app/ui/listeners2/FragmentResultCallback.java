/*
 * Activity-result callback that routes a result to one of two fragments by type. Type 0 forwards
 * it to the address-details sheet's contact handler, and any other value treats the target as the
 * start fragment. For the start fragment, only an OK result is passed on, through
 * ResourceUtils.postDelayed with zero delay into the fragment's onActivityResult with request code
 * 0. Any other result is dropped.
 */
package app.ui.listeners2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.start.Start.View.StartFragment;

import app.prefs.ResourceUtils;

import app.util.Checks;

public final class FragmentResultCallback implements ActivityResultCallback {
    public final int type;
    public final Object target;

    /**
     * The type must match the fragment's class, or onActivityResult throws ClassCastException.
     */
    public FragmentResultCallback(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                // The result code is not checked here, so cancelled results also reach
                // onContactPicked.
                AddressBookAddressDetailsBottomSheet.onContactPicked((AddressBookAddressDetailsBottomSheet) this.target, (ActivityResult) obj);
                return;
            default:
                StartFragment startFragment = (StartFragment) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Checks.checkParameterNotNull(startFragment, "this$0");
                // -1 is Activity.RESULT_OK
                if (activityResult.getResultCode() == -1) {
                    ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                    // The request code is fixed at 0, and the result code passed on is always -1
                    // because of the check above. The call is scheduled through postDelayed
                    // instead of being made directly.
                    ResourceUtils.postDelayed(() -> startFragment.onActivityResult(0, activityResult.getResultCode(), activityResult.getData()), 0L);
                    return;
                }
                return;
        }
    }
}
