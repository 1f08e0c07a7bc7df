package gallery;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;

import app.delivery.client.core.Utils.Gallery.CameraDialog;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.Main.Main.Profile.Setting.EditName.View.EditNameDialog;
import app.delivery.client.features.Main.Main.Profile.Support.View.SupportFragment;
import app.delivery.client.features.Main.OrderDetails.View.SharePickupDeliveryOrderTrackLinkBottomSheet;
import com.otaliastudios.cameraview.CameraView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ph.vroomvroom.R;
import support.viewmodel.GetSupportCoroutineKt;
import support.viewmodel.MainViewModel;
import views.ViewUtils;

/**
 * Click listener of several screens; the id picks the owner and the action.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public AvatarClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // The owner must be the type its case casts to. Ids without a case, 3 included, reach
        // default and need the share sheet as owner.
        switch (this.id) {
            case 0: {
                // The shutter button takes a picture; the dialog's camera listener receives it.
                CameraDialog cameraDialog = (CameraDialog) this.owner;
                ((CameraView) cameraDialog.findCachedView(R.id.camera)).takePictureSnapshot();
                return;
            }
            case 1: {
                // The pay button asks to confirm the typed amount; an empty field does nothing.
                AddBalanceDialog addBalanceDialog = (AddBalanceDialog) this.owner;
                // Trimmed first, so a field holding only spaces counts as empty.
                String amount = StringsKt.trim(String.valueOf(((SimpleEditText) addBalanceDialog.getCachedView(R.id.manualPriceEditText)).getText())).toString();
                if (amount.length() > 0) {
                    addBalanceDialog.onMessage(amount);
                }
                return;
            }
            case 2: {
                // The back button closes the edit-name dialog.
                EditNameDialog editNameDialog = (EditNameDialog) this.owner;
                editNameDialog.dismiss();
                return;
            }
            case 4: {
                // Retry from the error state: the error and content are hidden and the spinner
                // shown before the support data is loaded again.
                SupportFragment supportFragment = (SupportFragment) this.owner;
                ViewUtils.hide((ConstraintLayout) supportFragment.findCachedView(R.id.parentError));
                ViewUtils.hide((ConstraintLayout) supportFragment.findCachedView(R.id.itemsParent));
                ViewUtils.show((RadialProgressView) supportFragment.findCachedView(R.id.supportProgressBar));
                MainViewModel viewModel = supportFragment.viewModel;
                // Without a view model the views still switch to the spinner, but nothing is
                // loaded.
                if (viewModel != null) {
                    // Launched in the view model's scope, so the load outlives the click and stops
                    // when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetSupportCoroutineKt.getSupport(viewModel, continuation));
                }
                return;
            }
            default: {
                // 9: shares the pickup tracking link.
                SharePickupDeliveryOrderTrackLinkBottomSheet sheet = (SharePickupDeliveryOrderTrackLinkBottomSheet) this.owner;
                sheet.shareText(sheet.pickupLink);
                return;
            }
        }
    }
}
