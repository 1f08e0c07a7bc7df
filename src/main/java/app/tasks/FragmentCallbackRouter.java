/*
 * Routes several UI callbacks back into the object held in one field. A location success moves the
 * address-book map, a country change re-pads the phone field, and message and event loads start
 * behind an isLoading flag. A boolean status saves an error report built from a string. Each
 * method casts the field to the type its callback expects, so an instance works only for the
 * callbacks that match what it was built with, and any other call fails with ClassCastException.
 */
package app.tasks;

import android.location.Location;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Map.Map;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.delivery.client.features.Main.Main.Profile.Messages.View.MessagesFragment;
import app.delivery.client.features.Main.NewOrder.AddressDetails.View.AddressDetailsBottomSheet;
import app.delivery.client.features.Main.OrderDetails.Events.View.EventsDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.orders.events.EventsViewModel;

import com.hbb20.CountryCodePicker;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

import app.delivery.client.core.Widget.SimpleEditText;

import callbacks.ResultListener;

import messagesviewmodel.MessagesViewModel;

import app.prefs.ResourceUtils;

import ph.vroomvroom.R;




/**
 * FragmentCallbackRouter handles various fragment callbacks/interfaces for the application.
 * This class routes different types of callbacks to their respective fragment methods.
 */
public final class FragmentCallbackRouter implements 
    com.google.android.gms.tasks.OnSuccessListener<Object>,
    CountryCodePicker.OnCountryChangeListener,
    SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * Holds a fragment, a dialog or a bottom sheet, or, for the boolean onSessionStatus, a String,
     * depending on which callback this instance serves.
     */
    public final Object fragment;

    public FragmentCallbackRouter(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        AddressBookAddressFragment fragment = (AddressBookAddressFragment) this.fragment;
        Location location = (Location) result;
        // A null result, such as when no last location is known, leaves both the stored position
        // and the map untouched.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            fragment.getHostActivity().setLastLatitude(location.getLatitude());
            fragment.getHostActivity().setLastLongitude(location.getLongitude());
            Map map = fragment.map;
            if (map != null) {
                // The array is ordered longitude first, then latitude, unlike the setter calls
                // above.
                map.moveCamera(new Double[]{longitude, latitude}, 15);
            }
        }
    }

    @Override
    public void onCountrySelected() {
        AddressDetailsBottomSheet bottomSheet = (AddressDetailsBottomSheet) this.fragment;
        // post runs the padding after the picker's pending layout, so getWidth returns its
        // measured size. The phone field's text then starts at that width plus 2 dp converted to
        // pixels.
        CountryCodePicker picker = (CountryCodePicker) bottomSheet.findCachedViewById(R.id.countryCodeCodePicker);
        // Keep the phone number text clear of the country code picker
        picker.post(() -> ((SimpleEditText) bottomSheet.findCachedViewById(R.id.phonenumberEditText)).setPadding(picker.getWidth() + ResourceUtils.dpToPx(2f), 0, 0, 0));
    }

    public void onSessionStatus() {
        MessagesFragment fragment = (MessagesFragment) this.fragment;
        int state = MessagesFragment.DEFAULT_STATE;
        // The flag skips the call while a load is marked as running, and it is set before the
        // view-model call so a repeated trigger is ignored.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            MessagesViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.loadMessages(fragment.page);
            }
        }
    }

    public void onSessionStatus(boolean success) {
        // In this overload, the held object is the error-report text.
        String message = (String) this.fragment;
        
        if (success) {
            try {
                ErrorReportData item = new ErrorReportData(message);
                
                // Only complete reports are written
                if (item.isValid()) {
                    // A false status does nothing, and any exception while building or saving the
                    // report is dropped.
                    item.save();
                }
            } catch (Exception exception) {
                // ignored
            }
        }
    }

    @Override
    public void onRefresh() {
        EventsDialog dialog = (EventsDialog) this.fragment;
        int value = EventsDialog.DEFAULT_VALUE3;
        // A pull while a load is already running only stops the spinner that the swipe started.
        // Otherwise the flag is set and the events for the dialog's orderId are requested.
        if (dialog.isLoading) {
            ((SwipeRefreshLayout) dialog.findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
        } else {
            dialog.isLoading = true;
            EventsViewModel viewModel = dialog.viewModel;
            if (viewModel != null) {
                viewModel.loadEvents(dialog.orderId);
            }
        }
    }
}
