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

import app.util.k_2;
import ph.vroomvroom.R;
import app.text.j_2;
import app.model.NewOrderAddressModel;
import app.model.PaymentCardInfoModel;
import app.model.ServiceModel;
import app.model.VehicleTypeModel;

import ia.k0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import views.ViewUtils;
import f.a_2;
import navigation.FragmentUtils;
import setting.GetAccountInfoContinuation;
import setting.SettingViewModel;
import chat.ChatViewModel;
import chat.SendMessageCoroutine;

/**
 * One listener type serves several screens; kind picks the branch and target must be an instance
 * of the class that branch casts to, or onClick throws ClassCastException.
 */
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
				k_2.e(addbalancedialog, "this$0");
				addbalancedialog.dismissAllowingStateLoss();
				return;

			case 1:
				SettingFragment settingfragment = (SettingFragment)target;
				int settingValue = SettingFragment.DEFAULT_VALUE;
				k_2.e(settingfragment, "this$0");
				ConstraintLayout constraintlayout =
						(ConstraintLayout)settingfragment.findCachedView(R.id.parentError);
				k_2.d(constraintlayout, "parentError");
				ViewUtils.hide(constraintlayout);
				ConstraintLayout constraintlayout1 =
						(ConstraintLayout)settingfragment.findCachedView(R.id.itemsParent);
				k_2.d(constraintlayout1, "itemsParent");
				ViewUtils.hide(constraintlayout1);
				RadialProgressView radialprogressview =
						(RadialProgressView)settingfragment.findCachedView(R.id.settingProgressBar);
				k_2.d(radialprogressview, "settingProgressBar");
				ViewUtils.show(radialprogressview);
				SettingViewModel settingviewmodel = settingfragment.viewModel;
				// With no view model the progress bar stays shown and the account info is never
				// requested.
				if (settingviewmodel != null) {
					a_2.c(ViewModelKt.getViewModelScope(settingviewmodel), null, null,
							new GetAccountInfoContinuation(settingviewmodel, null), 3, null);
					return;
				}
				break;

			case 2:
				SupportFragment supportfragment = (SupportFragment)target;
				int receiverCode = SupportFragment.DEFAULT_RECEIVER_CODE;
				k_2.e(supportfragment, "this$0");
				FragmentKt.findNavController(supportfragment).popBackStack();
				return;

			case 3:
				ProfileFragment profilefragment = (ProfileFragment)target;
				int profileCode = ProfileFragment.DEFAULT_CODE;
				k_2.e(profilefragment, "this$0");
				FragmentUtils.navigate(FragmentKt.findNavController(profilefragment), R.id.mainFragment,
						R.id.settingFragment, null);
				return;

			case 4:
				ScheduleLowBalanceBottomSheet schedulelowbalancebottomsheet =
						(ScheduleLowBalanceBottomSheet)target;
				int sheetIndex = ScheduleLowBalanceBottomSheet.DEFAULT_INDEX;
				k_2.e(schedulelowbalancebottomsheet, "this$0");
				// The listener is told to refresh before the sheet goes away.
				schedulelowbalancebottomsheet.listener.refresh();
				schedulelowbalancebottomsheet.dismissAllowingStateLoss();
				return;

			case 5:
				NewOrderFragment neworderfragment = (NewOrderFragment)target;
				int orderIndex = NewOrderFragment.defaultIndex;
				k_2.e(neworderfragment, "this$0");
				// Each of these checks drops the tap while another sheet is open or an order,
				// price or promo request is in flight, so a single tap never opens a second
				// schedule sheet.
				Dialog dialog = neworderfragment.bottomSheetDialog;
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
				// The addresses are rebuilt field by field into a new list so the schedule sheet
				// does not share NewOrderAddressModel objects with this fragment.
				ArrayList arraylist = new ArrayList();
				Iterator iterator = neworderfragment.vehicleTypes.iterator();
				while (iterator
						.hasNext()) {
					NewOrderFragment neworderfragment1 = neworderfragment;
					VehicleTypeModel vehicletypemodel = (VehicleTypeModel)iterator.next();
					// Only the vehicle type whose id equals vehicleTypeId is used; the first match
					// ends the loop by returning.
					if (k_2.a(vehicletypemodel.getId(), neworderfragment1.vehicleTypeId)) {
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
							k_2.e(placeId, "placeId");
							k_2.e(address, "address");
							k_2.e(coordinates, "coordinates");
							k_2.e(fullName, "fullName");
							k_2.e(phone, "phone");
							k_2.e(description, "description");
							k_2.e(floor, "floor");
							k_2.e(room, "room");
							k_2.e(buildingBlock, "buildingBlock");
							k_2.e(email, "email");
							arraylist.add(new NewOrderAddressModel(addressType, placeId, address, coordinates, fullName, phone,
									description, floor, room, buildingBlock, position, scheduleDateBefore, scheduleDateAfter, email));
						}

						// Checked after the copy so a sheet that is already visible is not shown
						// twice; the new sheet is stored so the next tap can see it.
						Fragment fragment = neworderfragment.scheduleFragment;
						if (fragment != null && fragment.isVisible()) {
							return;
						}
						String orderType = neworderfragment.orderType;
						String vehicleTypeId = neworderfragment.vehicleTypeId;
						ServiceModel servicemodel = neworderfragment.service;
						// service must be set before scheduling; a null value fails here rather
						// than inside ScheduleFragment.
						k_2.c(servicemodel);
						servicemodel = ServiceModel.copy(servicemodel, null, null, null, null, null,
								null, null, null, 255);
						String paymentType = neworderfragment.paymentType;
						PaymentCardInfoModel paymentcardinfomodel = neworderfragment.cardInfo;
						// A missing card stays null; otherwise a copy is passed so the sheet does
						// not hold the fragment's own card object.
						if (paymentcardinfomodel == null) {
							paymentcardinfomodel = null;
						} else {
							paymentcardinfomodel = PaymentCardInfoModel.copy(paymentcardinfomodel,
									null, null, null, null, null, 31);
						}
						ScheduleFragment schedulefragment = new ScheduleFragment(orderType, vehicleTypeId, vehicletypemodel, arraylist,
								servicemodel, paymentType, paymentcardinfomodel, neworderfragment.paymentProvider,
								neworderfragment.promoCode, neworderfragment.fromOrderDetails);
						neworderfragment.scheduleFragment = schedulefragment;
						schedulefragment.show(neworderfragment.getChildFragmentManager(), "");
						return;
					}
					neworderfragment = neworderfragment1;
				}

				// Reached when no vehicle type matches vehicleTypeId, including when vehicleTypes
				// is empty.
				throw new NoSuchElementException("Collection contains no element matching the predicate.");

			case 6:
				ChatFragment chatfragment = (ChatFragment)target;
				int chatReserved = ChatFragment.reservedZero;
				k_2.e(chatfragment, "this$0");
				// isSending and initialLoad guard against sending the same message twice or
				// sending before the chat has loaded; setSending(true) is called before the
				// request starts.
				if (!chatfragment.isSending && !chatfragment.initialLoad) {
					chatfragment.setSending(true);
					ChatViewModel chatviewmodel = chatfragment.viewModel;
					if (chatviewmodel != null) {
						String orderId = chatfragment.orderId;
						// The text is trimmed before sending, so surrounding spaces are not part
						// of the message.
						String text = j_2.f0(String.valueOf(((SimpleEditText)chatfragment.getCachedView(
								R.id.messageEditText)).getText())).toString();
						k_2.e(orderId, "orderId");
						k_2.e(text, "text");
						a_2.c(ViewModelKt.getViewModelScope(chatviewmodel), null, null, new SendMessageCoroutine(chatviewmodel, orderId, text, null), 3, null);
						return;
					}
					break;
				}
				break;

			case 7:
				SharePickupDeliveryOrderTrackLinkBottomSheet sharepickupdeliveryordertracklinkbottomsheet =
						(SharePickupDeliveryOrderTrackLinkBottomSheet)target;
				int shareValue = SharePickupDeliveryOrderTrackLinkBottomSheet.defaultValue;
				k_2.e(sharepickupdeliveryordertracklinkbottomsheet, "this$0");
				sharepickupdeliveryordertracklinkbottomsheet.shareText(sharepickupdeliveryordertracklinkbottomsheet.orderLink);
				return;

			case 8:
				RecoverPasswordFragment recoverpasswordfragment = (RecoverPasswordFragment)target;
				int recoverValue = RecoverPasswordFragment.INITIAL_VALUE;
				k_2.e(recoverpasswordfragment, "this$0");
				FragmentKt.findNavController(recoverpasswordfragment).popBackStack();
				return;

			default:
				k0_2 cancelable = (k0_2)target;
				int cancelFlag = k0_2.q;
				k_2.e(cancelable, "this$0");
				cancelable.cancel();
				return;
		}
	}
}
