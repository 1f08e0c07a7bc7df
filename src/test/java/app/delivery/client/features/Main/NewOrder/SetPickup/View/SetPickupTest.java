/*
 * Drives the pickup screen through AppDriver against its test server. Each test signs in,
 * registers one service, opens the pickup screen by tapping the first service tile, then seeds
 * server data and checks the map. Map state is read back through the Google map held by the
 * activity's map fragment. Markers are compared as sets of coordinate strings rounded to four
 * decimals, so their order does not matter.
 */
package app.delivery.client.features.Main.NewOrder.SetPickup.View;

import static org.junit.Assert.assertEquals;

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

import java.util.Set;
import java.util.TreeSet;

import hoststub.StandInMap;
import ph.vroomvroom.R;

/**
 * The pickup screen over the map: the free drivers near the pin (GET /service/near-drivers) are
 * markers that follow the server's answers as the map moves; a saved address (GET /address) can
 * be the pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPickupTest {
    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = ProfileTab.signIn(app);
        // openPickup taps the first child of the service list, so at least this one service must
        // exist before launch.
        app.server.addService("Courier", "Ondemand", false, false);
    }

    @After
    public void stop() {
        app.stop();
    }

    private GoogleMap map() {
        return ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
    }

    private void openPickup() {
        app.launch();
        RecyclerView services = app.view(R.id.serviceRcy);
        // Taps the first service tile. The assertion after settling fails at once if navigation
        // missed the pickup screen, instead of letting the later map checks fail for an unclear
        // reason.
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());
    }

    /** The user drags the map until the pin is over (lat, lng). */
    private void panMapTo(double lat, double lng) {
        map().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        AppDriver.settle();
    }

    private Set<String> markers() {
        // A TreeSet makes equality independent of marker order and folds markers at the same
        // rounded spot into one entry; %.4f rounds, so 51.50801 is written as 51.5080.
        Set<String> at = new TreeSet<>();
        for (Marker m : StandInMap.of(map()).markers) {
            at.add(String.format("%.4f,%.4f", m.getPosition().latitude, m.getPosition().longitude));
        }
        return at;
    }

    @Test
    public void nearDriversAreMarkersThatFollowTheServer() {
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        String first = app.server.putDriverOnMap(51.5080, 0.1290);
        app.server.putDriverOnMap(51.5060, 0.1250);
        // This driver sits about 0.2 degrees north and 0.37 east of the pin, and the expected sets
        // below leave it out.
        app.server.putDriverOnMap(51.7000, 0.5000);
        openPickup();

        panMapTo(51.5072, 0.1276);
        assertEquals("10 Downing Street, London", ((TextView) app.view(R.id.addressValueTextView)).getText().toString());
        assertEquals(new TreeSet<>(java.util.Arrays.asList("51.5060,0.1250", "51.5080,0.1290")), markers());

        // The driver is removed on the server only. The tiny pan that follows gives the screen a
        // new camera position, and the expected set then holds just the remaining nearby driver.
        app.server.takeDriverOffMap(first);
        panMapTo(51.5073, 0.1277);
        assertEquals(new TreeSet<>(java.util.Arrays.asList("51.5060,0.1250")), markers());
    }

    @Test
    public void aSavedAddressBecomesThePickup() {
        app.server.addSavedAddress(customerId, "Office", "221B Baker Street", 51.5237, -0.1585);
        openPickup();

        RecyclerView saved = app.view(R.id.addressBookkRcy);
        // The adapter reports two rows for one saved address, so tapping child 0 assumes the saved
        // address is the first row.
        assertEquals(2, saved.getAdapter().getItemCount());
        AppDriver.usable(saved.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setDropoffFragment, app.destination());
        // Choosing the address moves on to drop-off and leaves exactly one marker, at the saved
        // coordinates.
        assertEquals(new TreeSet<>(java.util.Arrays.asList("51.5237,-0.1585")), markers());
    }
}
