/*
 * Handles two click actions on the new-order screen, chosen by the action code given at
 * construction: 0 opens the discard dialog, and any other value starts checking the promo code
 * typed in the bottom sheet. The check starts only when the order is enabled and no submit, price
 * load or promo check is running. It also needs a type other than -1 on the first two addresses, a
 * vehicle-type condition met, and a service set. It then marks the fragment as verifying, locks
 * the sheet, shows progress and sends a snapshot of the order to the view model's verifyPromoCode.
 */
package neworder;

import android.text.Editable;
import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.model.ServiceModel;
import app.model.VehicleTypeModel;
import app.neworder.NewOrderViewModel;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;
import views.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NewOrderClickListener implements View.OnClickListener {
    /**
     * 0 selects the discard action, and every other value selects promo verification.
     */
    public final int action;

    public final NewOrderFragment fragment;

    public NewOrderClickListener(NewOrderFragment newOrderFragment, int i2) {
        this.action = i2;
        this.fragment = newOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        NewOrderFragment newOrderFragment = this.fragment;
        switch (i2) {
            case 0:
                int i3 = NewOrderFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(newOrderFragment, "this$0");
                // This does the same as a back press.
                newOrderFragment.showDiscardDialog();
                return;
            default:
                int i4 = NewOrderFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(newOrderFragment, "this$0");
                // isVerifyingPromo is the flag set further down, so a second click while a check
                // is running does nothing.
                if (newOrderFragment.isOrderEnabled && !newOrderFragment.isSubmitting && !newOrderFragment.isPriceLoading && !newOrderFragment.isVerifyingPromo) {
                    // The list must hold at least two addresses, or get(1) throws
                    // IndexOutOfBoundsException.
                    if (newOrderFragment.addresses.get(0).type != -1 && newOrderFragment.addresses.get(1).type != -1) {
                        if (!(newOrderFragment.selectedVehicleTypeId.length() > 0)) {
                            ServiceModel serviceModel2 = newOrderFragment.service;
                            // With no vehicle type chosen, the click goes on only if the service
                            // exists with vehicle-type selection off, or the order type is
                            // "PickupDelivery". For example, a null service with any other order
                            // type returns here. Inside this block the id is empty, so the length
                            // test on the second line is always false and only the order-type test
                            // counts.
                            if ((serviceModel2 == null || serviceModel2.getSetting().getVehicleTypeSelectionActive())
                                    && (newOrderFragment.selectedVehicleTypeId.length() != 0 || !Intrinsics.areEqual(newOrderFragment.orderType, "PickupDelivery"))) {
                                return;
                            }
                        }
                        // This check is also reached when a vehicle type is chosen, and it stops
                        // before any state is changed.
                        if (newOrderFragment.service == null) {
                            return;
                        }
                        BottomSheetDialog bottomSheetDialog = newOrderFragment.bottomSheetDialog;
                        boolean z2 = false;
                        // A non-cancelable sheet cannot be dismissed by the back key or a tap
                        // outside it while the code is checked.
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.setCancelable(false);
                        }
                        newOrderFragment.isVerifyingPromo = true;
                        BottomSheetDialog bottomSheetDialog2 = newOrderFragment.bottomSheetDialog;
                        BoldTextView boldTextView2;
                        // The save button becomes INVISIBLE, keeping its space, and the progress
                        // view is shown. Each step is skipped if the sheet or the view is missing.
                        if (!(bottomSheetDialog2 == null || (boldTextView2 = (BoldTextView) bottomSheetDialog2.findViewById(R.id.savePromoCodeButton)) == null)) {
                            boldTextView2.setVisibility(4);
                        }
                        BottomSheetDialog bottomSheetDialog3 = newOrderFragment.bottomSheetDialog;
                        RadialProgressView radialProgressView2;
                        if (!(bottomSheetDialog3 == null || (radialProgressView2 = (RadialProgressView) bottomSheetDialog3.findViewById(R.id.promoCodeProgressBar)) == null)) {
                            ViewUtils.show(radialProgressView2);
                        }
                        BottomSheetDialog bottomSheetDialog4 = newOrderFragment.bottomSheetDialog;
                        SimpleEditText simpleEditText;
                        Editable text = (bottomSheetDialog4 == null || (simpleEditText = (SimpleEditText) bottomSheetDialog4.findViewById(R.id.promoCodeEditText)) == null) ? null : simpleEditText.getText();
                        // If the sheet or field is missing, the Editable is null, and
                        // String.valueOf turns it into the text "null".
                        newOrderFragment.promoCode = String.valueOf(text);
                        NewOrderViewModel newOrderViewModel = newOrderFragment.viewModel;
                        if (newOrderViewModel != null) {
                            String str = newOrderFragment.orderType;
                            String str2 = newOrderFragment.selectedVehicleTypeId;
                            if (str2.length() > 0) {
                                z2 = true;
                            }
                            VehicleTypeModel vehicleTypeModel = null;
                            // A vehicle model is sent only when an id is chosen and the service
                            // has vehicle-type selection on. Otherwise null is sent.
                            if (z2) {
                                ServiceModel serviceModel3 = newOrderFragment.service;
                                if (serviceModel3 != null ? serviceModel3.getSetting().getVehicleTypeSelectionActive() : false) {
                                    // This finds the first vehicle type whose id equals the chosen
                                    // id. If none matches, NoSuchElementException is thrown after
                                    // the busy state is already set.
                                    Iterator<VehicleTypeModel> it = newOrderFragment.vehicleTypes.iterator();
                                    VehicleTypeModel next;
                                    do {
                                        if (!it.hasNext()) {
                                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                        }
                                        next = it.next();
                                    } while (!Intrinsics.areEqual(next.getId(), newOrderFragment.selectedVehicleTypeId));
                                    vehicleTypeModel = VehicleTypeModel.copy$default(next, null, null, null, null, 15);
                                }
                            }
                            // ArrayList.clone makes a shallow copy, so later adds or removals on
                            // the fragment's list do not change what is sent. The address objects
                            // themselves are shared.
                            ArrayList arrayList = (ArrayList) newOrderFragment.addresses.clone();
                            ServiceModel serviceModel4 = newOrderFragment.service;
                            // A service is always set here, because a null service returns before
                            // the busy state is set.
                            Intrinsics.checkNotNull(serviceModel4);
                            BottomSheetDialog bottomSheetDialog5 = newOrderFragment.bottomSheetDialog;
                            SimpleEditText simpleEditText2;
                            // The promo text is read from the field again for the request, instead
                            // of reusing promoCode.
                            Editable text2 = (bottomSheetDialog5 == null || (simpleEditText2 = (SimpleEditText) bottomSheetDialog5.findViewById(R.id.promoCodeEditText)) == null) ? null : simpleEditText2.getText();
                            newOrderViewModel.verifyPromoCode(str, str2, vehicleTypeModel, arrayList, serviceModel4, String.valueOf(text2), false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
