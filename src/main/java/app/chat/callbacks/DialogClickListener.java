/*
 * One click listener shared by several dialogs. The int passed to the constructor picks the
 * behaviour, and the two Object slots carry that case's captured values, cast back on click. Case
 * 0 closes a confirm dialog and the chat fragment. Case 1 shares an order's tracking data. Case 2
 * closes the cancel-confirmation dialog and then runs a cancel callback. Any other value closes a
 * dialog and finishes the splash fragment's host activity. Callers must pass first and second in
 * the types the chosen case casts to, or the click throws ClassCastException.
 */
package app.chat.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.Splash.View.SplashFragment;

import dialogs.AppDialog;
import dialogs.ConfirmDialog;

import kotlin.jvm.functions.Function0;

import app.model.OndemandOrderModel;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public final int which;
    /**
     * Case-specific payload: ConfirmDialog for 0, OndemandOrderModel for 1, OrderDetailsFragment
     * for 2, AppDialog otherwise.
     */
    public final Object first;
    /**
     * Second payload: ChatFragment for 0, OrderDetailsFragment for 1, Function0 for 2,
     * SplashFragment otherwise.
     */
    public final Object second;

    public DialogClickListener(Object obj, Object obj2, int i) {
        this.which = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.first;
                ChatFragment chatFragment = (ChatFragment) this.second;
                int i = ChatFragment.reservedZero;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // The confirm dialog may be null; the chat fragment is dismissed either way.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                chatFragment.dismiss();
                return;
            case 1:
                OndemandOrderModel ondemandOrderModel = (OndemandOrderModel) this.first;
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.second;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(ondemandOrderModel, "$model");
                Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
                // Without a tracking value nothing is shared, and the click does nothing.
                if (ondemandOrderModel.getTrackOrder() != null) {
                    orderDetailsFragment.shareOrder(ondemandOrderModel.getTrackOrderMessage(), ondemandOrderModel.getTrackOrder());
                    return;
                }
                return;
            case 2:
                OrderDetailsFragment orderDetailsFragment2 = (OrderDetailsFragment) this.first;
                Function0 clickAction = (Function0) this.second;
                int i3 = OrderDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(orderDetailsFragment2, "this$0");
                Intrinsics.checkNotNullParameter(clickAction, "$cancelClicked");
                // The fragment's dialog field is read at click time. A null dialog only skips the
                // dismiss, and the cancel action still runs.
                AppCompatDialog appCompatDialog = orderDetailsFragment2.cancelConfirmDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                clickAction.invoke();
                return;
            default:
                AppDialog appDialog = (AppDialog) this.first;
                SplashFragment splashFragment = (SplashFragment) this.second;
                int i4 = SplashFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(appDialog, "$dialog");
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                appDialog.dismiss();
                ((MainActivity) splashFragment.getHostActivity()).finish();
                return;
        }
    }
}
