/*
 * One click listener serves several screens, choosing its behavior from kind and casting owner and
 * payload to the types that behavior needs. Kind 0 opens the privacy page with the About Us
 * model's URL. Kind 1 dismisses a dialog and reloads the chat, and kind 2 asks the order details
 * screen to confirm cancellation. Kind 3 dismisses the cancel dialog and runs a callback, and any
 * other value closes the splash screen's host activity. Whoever creates the listener must pair
 * kind with matching owner and payload objects, or the casts in onClick throw ClassCastException.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Profile.AboutUs.View.AboutUsFragment;
import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.Splash.View.SplashFragment;

import chat.ChatViewModel;

import kotlin.Pair;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import dialogs.ConfirmDialog;

import kotlin.jvm.functions.Function0;

import app.model.AboutUsModel;
import app.model.OrderModel;
import app.model.PickupDeliveryOrderModel;

import navigation.FragmentUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs.
    public final int kind;
    /**
     * The screen or dialog the handler acts on; its expected type depends on kind, for example
     * AboutUsFragment for 0 and ConfirmDialog for 1.
     */
    public final Object owner;
    /**
     * Extra object for the handler, typed by kind: an AboutUsModel for 0, a ChatFragment for 1, a
     * PickupDeliveryOrderModel for 2, a Function0 callback for 3, or a ConfirmDialog for the
     * default case.
     */
    public final Object payload;

    public FragmentClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutUsFragment aboutUsFragment = (AboutUsFragment) this.owner;
                AboutUsModel aboutUsModel = (AboutUsModel) this.payload;
                int defaultPosition = AboutUsFragment.DEFAULT_POSITION;
                Checks.checkNotNullParameter(aboutUsFragment, "this$0");
                Checks.checkNotNullParameter(aboutUsModel, "$model");
                NavController findNavController = FragmentKt.findNavController(aboutUsFragment);
                Pair[] pairArr = new Pair[1];
                String privacyPolicyUrl = aboutUsModel.getPrivacyPolicyUrl();
                pairArr[0] = new Pair<>("url", privacyPolicyUrl);
                // The URL travels in a Bundle under the key "url". navigateSafely receives the
                // About Us destination id together with the action id that leads to the privacy
                // screen.
                FragmentUtils.navigateSafely(findNavController, R.id.aboutUsFragment, R.id.action_aboutUsFragment_to_privacyFragment, BundleKt.bundleOf(pairArr));
                return;
            case 1:
                AppCompatDialog confirmDialog = (ConfirmDialog) this.owner;
                ChatFragment chatFragment = (ChatFragment) this.payload;
                int reservedZero = ChatFragment.reservedZero;
                Checks.checkNotNullParameter(chatFragment, "this$0");
                // The dialog may be null, and the reload below still runs in that case.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                // Switches the chat to a loading state before the fetch starts: the progress bar
                // and loading text are shown, and the quick messages, message list and empty-state
                // text are hidden.
                RadialProgressView radialProgressView = (RadialProgressView) chatFragment.getCachedView(R.id.loadingProgressBar);
                Checks.checkNotNullExpressionValue(radialProgressView, "loadingProgressBar");
                ViewUtils.show(radialProgressView);
                SimpleTextView simpleTextView = (SimpleTextView) chatFragment.getCachedView(R.id.loadingTextView);
                Checks.checkNotNullExpressionValue(simpleTextView, "loadingTextView");
                ViewUtils.show(simpleTextView);
                RecyclerView recyclerView = (RecyclerView) chatFragment.getCachedView(R.id.quickMessageRcy);
                Checks.checkNotNullExpressionValue(recyclerView, "quickMessageRcy");
                ViewUtils.hide(recyclerView);
                RecyclerView recyclerView2 = (RecyclerView) chatFragment.getCachedView(R.id.messagesRcy);
                Checks.checkNotNullExpressionValue(recyclerView2, "messagesRcy");
                ViewUtils.hide(recyclerView2);
                SimpleTextView simpleTextView2 = (SimpleTextView) chatFragment.getCachedView(R.id.noMessageTextView);
                Checks.checkNotNullExpressionValue(simpleTextView2, "noMessageTextView");
                ViewUtils.hide(simpleTextView2);
                // Fetches messages for this fragment's orderId; nothing is requested while the
                // view model is unset.
                ChatViewModel chatViewModel = chatFragment.viewModel;
                if (chatViewModel != null) {
                    chatViewModel.getChatMessage(chatFragment.orderId);
                }
                // Quick messages are requested only when none are held, so a retry with a filled
                // list reloads just the chat messages.
                if (chatFragment.quickMessages.isEmpty()) {
                    ChatViewModel chatViewModel2 = chatFragment.viewModel;
                    if (chatViewModel2 != null) {
                        chatViewModel2.getQuickMessage();
                    }
                }
                return;
            case 2:
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.owner;
                OrderModel pickupDeliveryOrderModel = (PickupDeliveryOrderModel) this.payload;
                int defaultFlag = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                Checks.checkNotNullParameter(pickupDeliveryOrderModel, "$pickupDeliveryOrderModel");
                // Only the order's type is handed to showCancelConfirm; the rest of the model is
                // not used here.
                orderDetailsFragment.showCancelConfirm(pickupDeliveryOrderModel.getType());
                return;
            case 3:
                OrderDetailsFragment orderDetailsFragment2 = (OrderDetailsFragment) this.owner;
                Function0 clickAction = (Function0) this.payload;
                int defaultFlag2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                Checks.checkNotNullParameter(clickAction, "$okClicked");
                // The stored dialog is dismissed first, and the callback runs even when no dialog
                // was stored.
                AppCompatDialog appCompatDialog = orderDetailsFragment2.cancelConfirmDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                clickAction.invoke();
                return;
            // Reached for every kind outside 0 to 3, so any unexpected value is handled as the
            // splash exit case.
            default:
                BaseFragment splashFragment = (SplashFragment) this.owner;
                AppCompatDialog confirmDialog2 = (ConfirmDialog) this.payload;
                int defaultFlags = SplashFragment.DEFAULT_FLAGS;
                Checks.checkNotNullParameter(splashFragment, "this$0");
                ((MainActivity) splashFragment.getHostActivity()).finish();
                confirmDialog2.dismiss();
                return;
        }
    }
}
