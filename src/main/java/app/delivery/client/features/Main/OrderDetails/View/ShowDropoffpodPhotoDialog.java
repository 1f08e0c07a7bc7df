/*
 * A fragment that gives BaseFragment the proof-of-delivery photo bottom-sheet layout through
 * layoutId, and trims a string in onActivityCreated to choose between two branches.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import android.os.Bundle;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import ph.vroomvroom.R;
import kotlin.text.StringsKt;

public final class ShowDropoffpodPhotoDialog extends BaseFragment<MainActivity> {
    @Override
    public int layoutId() {
        return R.layout.bottomsheet_pod_photo;
    }

    @Override
    public void clearViews() {
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // z is true when the trimmed string has length 0, and that choice selects the branch
        // below.
        boolean z = false;
        if (StringsKt.trim(null).toString().length() == 0) {
            z = true;
        }
        if (z) {
            throw null;
        } else {
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        throw null;
    }
}
