package profile;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelKt;

import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;

import account.AccountViewModel;
import account.SignOutSuspendLambdaKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import dialogs.LoadingDialog;
import dialogs.LoadingDialogBuilder;

/**
 * Click actions of the profile screen: 0 opens the add-balance dialog from the wallet row, any
 * other kind is the sign-out confirm, which closes the confirm dialog, shows a loading dialog and
 * starts the sign out.
 */
public final class ProfileClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;
    public final int kind;

    public ProfileClickListener(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The kind picks the action. Only 0 opens add-balance, and every other value signs out.
        ProfileFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Only one add-balance dialog is shown at a time.
                if (fragment.addBalanceDialog == null || !fragment.addBalanceDialog.isVisible()) {
                    (fragment.addBalanceDialog = new AddBalanceDialog()).show(fragment.getChildFragmentManager(), "");
                }
                return;
            default:
                // The reference is cleared as well as the dialog dismissed, so the same dialog is
                // never dismissed twice.
                if (fragment.signOutDialog != null) {
                    fragment.signOutDialog.dismiss();
                    fragment.signOutDialog = null;
                }
                AppCompatDialog loadingDialog = fragment.loadingDialog;
                // An earlier loading dialog is closed first, so only one is on screen and none is
                // left unreachable.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    fragment.loadingDialog = null;
                }
                (fragment.loadingDialog = new LoadingDialog(new LoadingDialogBuilder(fragment.requireContext()), null)).show();

                // The result arrives in nameData (success) or emailData (error), which the
                // fragment observes.
                AccountViewModel viewModel = fragment.profileViewModel;
                // The sign out runs in the view model's scope, so it outlives the fragment's view
                // and stops when the view model is cleared.
                if (viewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SignOutSuspendLambdaKt.runSignOut(viewModel, continuation));
                }
        }
    }
}
