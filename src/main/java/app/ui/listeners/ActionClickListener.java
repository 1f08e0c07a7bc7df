/*
 * Routes clicks for five screens through one listener, where kind picks the action: 0 to 4 each
 * match a case and every other value falls to the default. target and argument hold the two
 * objects that action works on. onClick casts them to the types its case expects, so a listener
 * built with a kind and objects that don't match throws ClassCastException on click. Most cases
 * null-check both objects before using them.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.Main.Main.Profile.Support.View.SupportFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.Main.OrderDetails.View.SharePickupDeliveryOrderTrackLinkBottomSheet;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.Splash.View.SplashFragment;

import app.model.SupportModel;
import app.model.PickupDeliveryOrderModel;
import app.model.NewOrderAddressModel;
import app.options.AddressAdapter;
import app.options.AddressActionListener;
import app.prefs.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import dialogs.ConfirmDialog;

public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target, argument;

	public ActionClickListener(Object object, Object obj1, int kind) {
		this.kind = kind;
		target = object;
		argument = obj1;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				AddBalanceDialog addbalancedialog = (AddBalanceDialog)target;
				String amount = (String)argument;
				int dialogIndex = AddBalanceDialog.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(addbalancedialog, "this$0");
				Intrinsics.checkNotNullParameter(amount, "$amount");
				// Closes the confirmation dialog when one exists, then starts gateway selection
				// with the amount captured when this listener was built.
				AppCompatDialog appcompatdialog = addbalancedialog.confirmDialog;
				if (appcompatdialog != null) {
					appcompatdialog.dismiss();
				}
				addbalancedialog.selectGateway(amount);
				return;

			case 1:
				SupportFragment supportfragment = (SupportFragment)target;
				SupportModel supportmodel = (SupportModel)argument;
				int receiverCode = SupportFragment.DEFAULT_RECEIVER_CODE;
				Intrinsics.checkNotNullParameter(supportfragment, "this$0");
				Intrinsics.checkNotNullParameter(supportmodel, "$model");
				// The host activity is cast to MainActivity, so this case only works in a fragment
				// hosted there. The phone number comes from the model's support contact
				// information.
				ResourceUtils.INSTANCE.openContact((MainActivity)supportfragment.getHostActivity(),
						supportmodel.getSupportContactInformation().getSupportPhone());
				return;

			case 2:
				app.options.AddressAdapter.AddressViewHolder addressviewholder;
				addressviewholder = (app.options.AddressAdapter.AddressViewHolder)target;
				AddressAdapter addressadapter = (AddressAdapter)argument;
				int holderType = app.options.AddressAdapter.AddressViewHolder.viewType;
				Intrinsics.checkNotNullParameter(addressviewholder, "this$0");
				Intrinsics.checkNotNullParameter(addressadapter, "this$1");
				// A holder at NO_POSITION is no longer bound to a row, so the click is dropped
				// rather than indexing items with -1.
				if (addressviewholder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
					return;
				}
				// The last row is edited only when the list holds more than two items. For
				// example, with three items a click on position 2 calls onAddressEdited(2,
				// "Dropoff 2"), while with two items a click on position 1 selects that address
				// instead. Both paths do nothing while loadingChecker reports loading.
				if (addressviewholder.getBindingAdapterPosition() ==
						addressadapter.items.size() - 1 &&
						addressadapter.items.size() > 2) {
					if (!addressadapter.loadingChecker.isLoading()) {
						addressadapter.listener.onAddressEdited(addressviewholder
								.getBindingAdapterPosition(), Intrinsics
								.stringPlus("Dropoff ", addressviewholder.getBindingAdapterPosition()));
					}
				} else if (!addressadapter.loadingChecker.isLoading()) {
					AddressActionListener addressactionlistener;

					addressactionlistener = addressadapter.listener;
					// The item is looked up by the holder's binding position at click time, so it
					// follows rows that moved after binding.
					Object obj =
							addressadapter.items.get(((RecyclerView.ViewHolder) (addressviewholder))
									.getBindingAdapterPosition());
					Intrinsics.checkNotNullExpressionValue(obj, "items[bindingAdapterPosition]");
					addressactionlistener.onAddressSelected((NewOrderAddressModel)obj);
					return;
				}
				return;

			case 3:
				OrderDetailsFragment orderdetailsfragment = (OrderDetailsFragment)target;
				PickupDeliveryOrderModel pickupdeliveryordermodel =
						(PickupDeliveryOrderModel)argument;
				int shareFlag = OrderDetailsFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(orderdetailsfragment, "this$0");
				Intrinsics.checkNotNullParameter(pickupdeliveryordermodel, "$pickupDeliveryOrderModel");
				// Any open share sheet is closed first, and no new one opens while the events
				// dialog is visible.
				orderdetailsfragment.dismissShareSheet();
				Fragment fragment = orderdetailsfragment.eventsDialog;
				if (fragment != null && fragment.isVisible()) {
					return;
				}
				SharePickupDeliveryOrderTrackLinkBottomSheet sharesheet = new SharePickupDeliveryOrderTrackLinkBottomSheet(pickupdeliveryordermodel
						.getTrackOrder(), pickupdeliveryordermodel.getPickupOrderTrackUrl(),
						pickupdeliveryordermodel.getDeliveryOrderTrackUrl(),
						pickupdeliveryordermodel.getTrackOrderMessage());
				// The new sheet is kept in shareSheet, then shown under the child fragment manager
				// with an empty tag.
				orderdetailsfragment.shareSheet = sharesheet;
				sharesheet.show(orderdetailsfragment
						.getChildFragmentManager(), "");
				return;

			case 4:
				OrderDetailsFragment orderdetailsfragment1 = (OrderDetailsFragment)target;
				ObjectRef dialogRef = (ObjectRef)argument;
				int calendarFlag = OrderDetailsFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(orderdetailsfragment1, "this$0");
				Intrinsics.checkNotNullParameter(dialogRef, "$dialog");
				((Fragment) (orderdetailsfragment1)).startActivity(new Intent(
						"android.intent.action.VIEW", CalendarContract.CONTENT_URI
								.buildUpon().appendPath("time").build()));
				// The dialog is read from the ObjectRef at click time, so it sees whatever was
				// stored there after this listener was created. It is dismissed only after the
				// calendar VIEW intent on the time path has been started, and a null holder skips
				// the dismiss.
				AppCompatDialog shownDialog = (ConfirmDialog)dialogRef.element;
				if (shownDialog != null) {
					shownDialog.dismiss();
					return;
				}
				return;

			default:
				// Only the splash fragment is null-checked here; the dialog is dismissed before
				// the session check runs.
				ConfirmDialog confirmdialog = (ConfirmDialog)target;
				SplashFragment splashfragment = (SplashFragment)argument;
				int splashFlags = SplashFragment.DEFAULT_FLAGS;
				Intrinsics.checkNotNullParameter(splashfragment, "this$0");
				confirmdialog.dismiss();
				splashfragment.checkSession();
				return;
		}
	}
}
