/*
 * Handles clicks for ten actions across fragments, dialogs and bottom sheets from one listener.
 * kind 0 to 8 picks a case, and any other value reaches the default, which cancels a Dialog.
 * target holds the single object each action needs and is cast to that case's type, so a kind
 * paired with the wrong object throws ClassCastException. Cases that end in break leave the switch
 * with nothing further done. Most actions are a single navigation or dismiss call; kind 5, which
 * assembles a schedule sheet for a new order, and kind 1, which reloads settings, carry the most
 * logic.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;
import app.delivery.client.features.Main.Main.Profile.Support.View.SupportFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleLowBalanceBottomSheet;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;
import app.delivery.client.features.Main.OrderDetails.View.SharePickupDeliveryOrderTrackLinkBottomSheet;
import app.delivery.client.features.start.RecoverPassword.View.RecoverPasswordFragment;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;
import kotlin.text.StringsKt;
import app.model.NewOrderAddressModel;
import app.model.PaymentCardInfoModel;
import app.model.ServiceModel;
import app.model.VehicleTypeModel;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import views.ViewUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import navigation.FragmentUtils;
import setting.GetAccountInfoContinuation;
import setting.SettingViewModel;
import chat.ChatViewModel;

public final class FragmentClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public FragmentClickListener(Object object, int kind) {
		this.kind = kind;
		target = object;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				AddBalanceDialog addbalancedialog = (AddBalanceDialog)target;
				int dialogIndex = AddBalanceDialog.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(addbalancedialog, "this$0");
				// Dismisses without requiring saved state, so a click that arrives after the
				// fragment's state is saved does not throw.
				addbalancedialog.dismissAllowingStateLoss();
				return;

			case 1:
				SettingFragment settingfragment = (SettingFragment)target;
				int settingValue = SettingFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(settingfragment, "this$0");
				// Hides the error and item panels and shows the progress bar before reloading.
				// Each findCachedView result is checked, so a missing view throws.
				ConstraintLayout constraintlayout =
						(ConstraintLayout)settingfragment.findCachedView(R.id.parentError);
				Intrinsics.checkNotNullExpressionValue(constraintlayout, "parentError");
				ViewUtils.hide(constraintlayout);
				ConstraintLayout constraintlayout1 =
						(ConstraintLayout)settingfragment.findCachedView(R.id.itemsParent);
				Intrinsics.checkNotNullExpressionValue(constraintlayout1, "itemsParent");
				ViewUtils.hide(constraintlayout1);
				RadialProgressView radialprogressview =
						(RadialProgressView)settingfragment.findCachedView(R.id.settingProgressBar);
				Intrinsics.checkNotNullExpressionValue(radialprogressview, "settingProgressBar");
				ViewUtils.show(radialprogressview);
				SettingViewModel settingviewmodel = settingfragment.viewModel;
				// The account-info request runs in the view model's scope and is cancelled along
				// with it. With no view model, the views stay in their loading state and nothing
				// is requested.
				if (settingviewmodel != null) {
					BuildersKt.launch(ViewModelKt.getViewModelScope(settingviewmodel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
							(scope, continuation) -> new GetAccountInfoContinuation(settingviewmodel).invoke(continuation));
					return;
				}
				break;

			case 2:
				SupportFragment supportfragment = (SupportFragment)target;
				int receiverCode = SupportFragment.DEFAULT_RECEIVER_CODE;
				Intrinsics.checkNotNullParameter(supportfragment, "this$0");
				FragmentKt.findNavController(supportfragment).popBackStack();
				return;

			case 3:
				ProfileFragment profilefragment = (ProfileFragment)target;
				int profileCode = ProfileFragment.DEFAULT_CODE;
				Intrinsics.checkNotNullParameter(profilefragment, "this$0");
				// Navigates from mainFragment to settingFragment through FragmentUtils, with no
				// arguments.
				FragmentUtils.navigate(FragmentKt.findNavController(profilefragment), R.id.mainFragment,
						R.id.settingFragment, null);
				return;

			case 4:
				ScheduleLowBalanceBottomSheet schedulelowbalancebottomsheet =
						(ScheduleLowBalanceBottomSheet)target;
				Intrinsics.checkNotNullParameter(schedulelowbalancebottomsheet, "this$0");
				// The sheet's listener is told to refresh before the sheet dismisses itself.
				schedulelowbalancebottomsheet.listener.refresh();
				schedulelowbalancebottomsheet.dismissAllowingStateLoss();
				return;

			case 5:
				NewOrderFragment neworderfragment = (NewOrderFragment)target;
				int orderIndex = NewOrderFragment.defaultIndex;
				Intrinsics.checkNotNullParameter(neworderfragment, "this$0");
				Dialog dialog = neworderfragment.bottomSheetDialog;
				// Each guard returns silently. The schedule does not open while a bottom sheet is
				// shown, while ordering is disabled, or while a submit, price load or promo check
				// is in progress.
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				dialog = neworderfragment.secondaryBottomSheet;
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				if (!neworderfragment.isOrderEnabled) {
					return;
				}
				if (neworderfragment.isSubmitting) {
					return;
				}
				if (neworderfragment.isPriceLoading) {
					return;
				}
				if (neworderfragment.isVerifyingPromo) {
					return;
				}
				// Builds a new list of new NewOrderAddressModel objects field by field from the
				// fragment's addresses. Every string field and the coordinates must be non-null or
				// the click throws, and the coordinates array itself is passed as is.
				ArrayList arraylist = new ArrayList();
				Iterator iterator = neworderfragment.vehicleTypes.iterator();
				while (iterator
						.hasNext()) {
					NewOrderFragment neworderfragment1 = neworderfragment;
					VehicleTypeModel vehicletypemodel = (VehicleTypeModel)iterator.next();
					// Only the vehicle type whose id equals selectedVehicleTypeId builds the sheet
					// and returns.
					if (Intrinsics.areEqual(vehicletypemodel.getId(), neworderfragment1.selectedVehicleTypeId)) {
						Iterator iterator1 = neworderfragment1.addresses.iterator();
						for (; iterator1
								.hasNext();) {
							NewOrderAddressModel neworderaddressmodel =
									(NewOrderAddressModel)iterator1.next();
							int addressType = neworderaddressmodel.type;
							String placeId = neworderaddressmodel.placeId;
							String address = neworderaddressmodel.address;
							Double coordinates[] = neworderaddressmodel.coordinates;
							String fullName = neworderaddressmodel.fullName;
							String phone = neworderaddressmodel.phone;
							String description = neworderaddressmodel.description;
							String floor = neworderaddressmodel.floor;
							String room = neworderaddressmodel.room;
							String buildingBlock = neworderaddressmodel.buildingBlock;
							int position = neworderaddressmodel.position;
							long scheduleDateBefore = neworderaddressmodel.scheduleDateBefore;
							long scheduleDateAfter = neworderaddressmodel.scheduleDateAfter;
							String email = neworderaddressmodel.email;
							Intrinsics.checkNotNullParameter(placeId, "placeId");
							Intrinsics.checkNotNullParameter(address, "address");
							Intrinsics.checkNotNullParameter(coordinates, "coordinates");
							Intrinsics.checkNotNullParameter(fullName, "fullName");
							Intrinsics.checkNotNullParameter(phone, "phone");
							Intrinsics.checkNotNullParameter(description, "description");
							Intrinsics.checkNotNullParameter(floor, "floor");
							Intrinsics.checkNotNullParameter(room, "room");
							Intrinsics.checkNotNullParameter(buildingBlock, "buildingBlock");
							Intrinsics.checkNotNullParameter(email, "email");
							arraylist.add(new NewOrderAddressModel(addressType, placeId, address, coordinates, fullName, phone,
									description, floor, room, buildingBlock, position, scheduleDateBefore, scheduleDateAfter, email));
						}

						// A schedule sheet that is already visible stops the click here. The new
						// sheet is stored in scheduleFragment, so the next click sees it.
						Fragment fragment = neworderfragment.scheduleFragment;
						if (fragment != null && fragment.isVisible()) {
							return;
						}
						String orderType = neworderfragment.orderType;
						String vehicleTypeId = neworderfragment.selectedVehicleTypeId;
						ServiceModel servicemodel = neworderfragment.service;
						// service must be set, and a null service throws here. cardInfo may be
						// null, in which case null is passed to the sheet.
						Intrinsics.checkNotNull(servicemodel);
						servicemodel = ServiceModel.copy(servicemodel, null, null, null, null, null,
								null, null, null, 255);
						String paymentType = neworderfragment.selectedPaymentType;
						PaymentCardInfoModel paymentcardinfomodel = neworderfragment.cardInfo;
						if (paymentcardinfomodel == null) {
							paymentcardinfomodel = null;
						} else {
							paymentcardinfomodel = PaymentCardInfoModel.copy(paymentcardinfomodel,
									null, null, null, null, null, 31);
						}
						ScheduleFragment schedulefragment = new ScheduleFragment(orderType, vehicleTypeId, vehicletypemodel, arraylist,
								servicemodel, paymentType, paymentcardinfomodel, neworderfragment.paymentProvider,
								neworderfragment.codAmount, neworderfragment.fromOrderDetails);
						neworderfragment.scheduleFragment = schedulefragment;
						schedulefragment.show(neworderfragment.getChildFragmentManager(), "");
						return;
					}
					neworderfragment = neworderfragment1;
				}

				// Reached when no vehicle type matches selectedVehicleTypeId, including when
				// vehicleTypes is empty; the click then throws.
				throw new NoSuchElementException("Collection contains no element matching the predicate.");

			case 6:
				ChatFragment chatfragment = (ChatFragment)target;
				int chatReserved = ChatFragment.reservedZero;
				Intrinsics.checkNotNullParameter(chatfragment, "this$0");
				// Ignored while a send is in progress or before the first load has finished.
				// setSending(true) is called before the view model is checked, so the flag is set
				// even when viewModel is null.
				if (!chatfragment.isSending && !chatfragment.initialLoad) {
					chatfragment.setSending(true);
					ChatViewModel chatviewmodel = chatfragment.viewModel;
					if (chatviewmodel != null) {
						String orderId = chatfragment.orderId;
						// The message is the edit text's content with surrounding whitespace
						// trimmed. A null text becomes the string "null" through String.valueOf
						// before trimming.
						String text = StringsKt.trim(String.valueOf(((SimpleEditText)chatfragment.getCachedView(
								R.id.messageEditText)).getText())).toString();
						Intrinsics.checkNotNullParameter(orderId, "orderId");
						Intrinsics.checkNotNullParameter(text, "text");
						chatviewmodel.sendMessage(orderId, text);
						return;
					}
					break;
				}
				break;

			case 7:
				SharePickupDeliveryOrderTrackLinkBottomSheet sharepickupdeliveryordertracklinkbottomsheet =
						(SharePickupDeliveryOrderTrackLinkBottomSheet)target;
				Intrinsics.checkNotNullParameter(sharepickupdeliveryordertracklinkbottomsheet, "this$0");
				// Shares the link stored in the sheet's orderLink field.
				sharepickupdeliveryordertracklinkbottomsheet.shareText(sharepickupdeliveryordertracklinkbottomsheet.orderLink);
				return;

			case 8:
				RecoverPasswordFragment recoverpasswordfragment = (RecoverPasswordFragment)target;
				int recoverValue = RecoverPasswordFragment.INITIAL_VALUE;
				Intrinsics.checkNotNullParameter(recoverpasswordfragment, "this$0");
				FragmentKt.findNavController(recoverpasswordfragment).popBackStack();
				return;

			default:
				// Any kind not matched above treats target as a Dialog and cancels it.
				Dialog cancelable = (Dialog)target;
				Intrinsics.checkNotNullParameter(cancelable, "this$0");
				cancelable.cancel();
				return;
		}
	}
}
