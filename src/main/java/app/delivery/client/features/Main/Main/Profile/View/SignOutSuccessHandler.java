/*
 * Runs when the profile view model's nameData emits: it clears the stored user data, closes the
 * loading dialog and starts MainActivity on a new task. The emitted string is not used.
 */
package app.delivery.client.features.Main.Main.Profile.View;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDialog;

import app.delivery.client.features.MainActivity.View.MainActivity;

import app.prefs.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SignOutSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public SignOutSuccessHandler(Object obj) {
        super(1, obj, ProfileFragment.class, "signOutSuccess", "signOutSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public Unit invoke(String p0) {
        ProfileFragment receiver = (ProfileFragment) this.receiver;
        // User data is cleared before the restart, so the new MainActivity starts without the old
        // account's data.
        ResourceUtils.clearUserData();
        AppCompatDialog loadingDialog = receiver.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            receiver.loadingDialog = null;
        }
        // Restart the main screen on a fresh task
        Intent intent = new Intent(receiver.getHostActivity(), MainActivity.class);
        // CLEAR_TOP together with NEW_TASK starts MainActivity in a task of its own, clearing
        // activities above any existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The host activity is finished before the start call, which goes through the fragment, so
        // it still depends on the fragment being attached.
        receiver.getHostActivity().finish();
        receiver.startActivity(intent);
        return Unit.INSTANCE;
    }
}
