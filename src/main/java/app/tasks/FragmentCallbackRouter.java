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

import filestore.ErrorReportStore;

import internal.FeatureGate;

import callbacks.ResultListener;

import messagesviewmodel.MessagesViewModel;

import paging.PagingListener;

import ph.vroomvroom.R;

import reports.ErrorReportItem;

import requests.RequestHelper;

import sdk.SdkException;

/**
 * FragmentCallbackRouter handles various fragment callbacks/interfaces for the application.
 * This class routes different types of callbacks to their respective fragment methods.
 */
public final class FragmentCallbackRouter implements 
    ResultListener,
    PagingListener,
    CountryCodePicker.i_2,
    SwipeRefreshLayout.OnRefreshListener,
    FeatureGate.Callback,
    RequestHelper.Callback {
    
    /**
     * One router serves several callback interfaces; each method casts this to the type it
     * expects, so an instance is only usable through the interface that matches its owner.
     */
    public final Object fragment;

    public FragmentCallbackRouter(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // Handles a location result for the address-book screen.
        AddressBookAddressFragment fragment = (AddressBookAddressFragment) this.fragment;
        Location location = (Location) result;
        int flag = AddressBookAddressFragment.DEFAULT_FLAG;
        // A null location leaves both the stored coordinates and the camera unchanged.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            ((MainActivity) fragment.hostActivity()).latitude = location.getLatitude();
            ((MainActivity) fragment.hostActivity()).longitude = location.getLongitude();
            Map map = fragment.map;
            if (map != null) {
                // The map takes longitude first, then latitude, for example {121.0, 14.6} at zoom
                // 15.
                map.moveCamera(new Double[]{longitude, latitude}, 15);
            }
        }
    }

    @Override
    public void b() {
        // Waits for the country picker's layout pass before running task 3 on the bottom sheet.
        AddressDetailsBottomSheet bottomSheet = (AddressDetailsBottomSheet) this.fragment;
        int flags = AddressDetailsBottomSheet.DEFAULT_FLAGS;
        ((CountryCodePicker) bottomSheet.findCachedViewById(R.id.countryCodeCodePicker))
                .post(new androidx.core.widget.a_2(bottomSheet, 3));
    }

    @Override
    public void onSessionStatus() {
        MessagesFragment fragment = (MessagesFragment) this.fragment;
        int state = MessagesFragment.DEFAULT_STATE;
        // The isLoading flag blocks a second page request while one is still in progress.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            MessagesViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.loadMessages(fragment.page);
            }
        }
    }

    @Override
    public void onSessionStatus(boolean success) {
        // Here the owner object is the raw report text, not a fragment.
        String message = (String) this.fragment;
        int flag = SdkException.DEFAULT_FLAG;
        
        if (success) {
            try {
                ErrorReportItem item = new ErrorReportItem(message);
                
                // Only complete reports are written
                if (item.message != null && item.timestamp != null) {
                    // Any failure while parsing or writing is swallowed, so a bad report is simply
                    // dropped.
                    ErrorReportStore.writeFile(item.fileName, item.toString());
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
        // A refresh during loading only hides the spinner instead of starting a second request.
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
