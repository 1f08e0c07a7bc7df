/*
 * Follows the pickup-then-drop-off route with both points set by panning the map. It checks that
 * the drop-off screen marks the pickup and that the new-order screen lists both addresses in
 * order. The server knows two places, so reverse geocoding after each pan gives a name. panMapTo()
 * moves the camera and settles, so that lookup has finished before anything is asserted.
 */
package app.delivery.client.features.Main.NewOrder.SetDropoff.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hoststub.StandInMap;
import ph.vroomvroom.R;

/**
 * The drop-off screen shows the pickup on the map; the drop-off is where the user moves the pin
 * (its name from reverse geocoding), and the new-order screen lists the pickup and that drop-off.
 */
@RunWith(RobolectricTestRunner.class)
public class SetDropoffTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        ProfileTab.signIn(app);
        app.server.addService("Courier", "Ondemand", false, false);
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        app.server.addPlace("London Eye", "South Bank", 51.5033, -0.1196);
    }

    @After
    public void stop() {
        app.stop();
    }

    private GoogleMap map() {
        // The map is reached through the activity's map fragment and its helper, the same object
        // on both the pickup and the drop-off screen.
        return ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
    }

    /** The user drags the map until the pin is over (lat, lng). */
    private void panMapTo(double lat, double lng) {
        map().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        AppDriver.settle();
    }

    private String addressRow(int row) {
        RecyclerView addresses = app.view(R.id.addressRcy);
        // This reads the address text of the given row; the row must already be laid out, or
        // getChildAt returns null.
        return ((TextView) addresses.getChildAt(row).findViewById(R.id.addressTextView)).getText().toString();
    }

    @Test
    public void dropoffWhereThePinIsGoesToTheNewOrder() {
        app.launch();
        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        panMapTo(51.5072, 0.1276);
        app.click(R.id.selectButton);
        assertEquals(R.id.setDropoffFragment, app.destination());
        boolean pickupShown = false;
        // Because of |=, any marker within 1e-6 degrees of the pickup counts, whatever its
        // position in the marker list.
        for (Marker m : StandInMap.of(map()).markers) {
            pickupShown |= Math.abs(m.getPosition().latitude - 51.5072) < 1e-6 && Math.abs(m.getPosition().longitude - 0.1276) < 1e-6;
        }
        assertTrue(pickupShown);

        panMapTo(51.5033, -0.1196);
        assertEquals("London Eye, South Bank", ((TextView) app.view(R.id.addressValueTextView)).getText().toString());
        app.click(R.id.selectButton);
        assertEquals(R.id.newOrderFragment, app.destination());
        // Row 0 holds the pickup and row 1 the drop-off, in the order they were chosen.
        assertEquals("10 Downing Street, London", addressRow(0));
        assertEquals("London Eye, South Bank", addressRow(1));
    }
}
