/*
 * Adapts one stored target to three callback interfaces. Each method casts target to the type it
 * needs, so an instance only works for the role its target was built for.
 */
package app.prefs;

import android.location.Location;

import app.delivery.client.core.Map.Map;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.ui.listeners2.DeferredTask;
import io.reactivex.functions.Action;
import com.google.android.gms.tasks.OnSuccessListener;

import com.hbb20.CountryCodePicker;

import ph.vroomvroom.R;

public final class ForwardingCallback implements Action, CountryCodePicker.OnCountryChangeListener, OnSuccessListener {
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override // tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MainActivity activity = (MainActivity) this.target;
        Location location = (Location) obj;
        int i = MainActivity.ZERO;
        // A null location or a missing map leaves the camera where it is.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Map map = activity.mapFragment;
            if (map != null) {
                // The array is longitude first, then latitude.
                map.moveCamera(new Double[]{longitude, latitude}, 15);
            }
        }
    }

    @Override // com.hbb20.CountryCodePicker.i_2
    public final void onCountrySelected() {
        // Posting to the picker defers DeferredTask(sheet, 0) until the UI thread finishes its
        // current work.
        AddressBookAddressDetailsBottomSheet sheet = (AddressBookAddressDetailsBottomSheet) this.target;
        ((CountryCodePicker) sheet.findCachedView(R.id.countryCodeCodePicker)).post(new DeferredTask(sheet, 0));
    }

    /**
     * Runs the wrapped Runnable synchronously on the calling thread.
     */
    @Override // functions.Action
    public final void run() {
        Runnable job = (Runnable) this.target;
        job.run();
    }
}
