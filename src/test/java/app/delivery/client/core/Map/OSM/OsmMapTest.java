/*
 * Robolectric tests of the Mapbox map path, chosen by setting the stub server's
 * applicationMap.type to "osm" before launch. Each test gets an AppDriver with cleared app statics
 * and a fresh server, a signed-in customer, granted location permissions and a simulated GPS fix
 * at LAT, LNG. The tests reach the map through the activity's OsmFragment and move its camera
 * directly in place of a drag. They read symbols out of the style's GeoJSON sources through
 * ShadowGeoJsonSource, rounding each point to four decimals so that positions compare as strings.
 */
package app.delivery.client.core.Map.OSM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderScreen;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import hoststub.ShadowGeoJsonSource;
import ph.vroomvroom.R;

/**
 * The server's settings pick the Mapbox map ("osm"): the app's own Mapbox code runs over the
 * renderer stand-in, from the start through pickup, drop-off and an order's driver.
 */
@RunWith(RobolectricTestRunner.class)
public class OsmMapTest {
    /**
     * The simulated device position; the first test expects the camera centred here within 1e-6
     * degrees.
     */
    private static final double LAT = 51.5010;
    private static final double LNG = -0.1416;
    private AppDriver app;
    private String customerId;
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = ProfileTab.signIn(app);
        app.server.config().applicationMap.type = "osm";
        // Both permissions are granted up front, so the app's permission checks pass; the shadow
        // LocationManager then reports the fix below.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @After
    public void stop() {
        app.stop();
    }

    private MapboxMap map() {
        // The cast throws ClassCastException if the settings did not pick the Mapbox fragment, so
        // every caller also checks that this path was taken.
        return ((OsmFragment) app.activity.mapFragment).getMapHelper().getMapboxMap();
    }

    @Test
    public void theStartShowsTheMapOnTheUser() {
        app.server.addService("Courier", "Ondemand", false, false);
        app.launch();
        assertEquals(R.id.mainFragment, app.destination());
        CameraPosition camera = map().getCameraPosition();
        assertEquals(LAT, camera.target.getLatitude(), 1e-6);
        assertEquals(LNG, camera.target.getLongitude(), 1e-6);
        assertEquals(15, camera.zoom, 0);
    }

    /** The user drags the map until the pin is over (lat, lng). */
    private void panMapTo(double lat, double lng) {
        // moveCamera jumps with no animation; settle() then lets the app's response to the new
        // position finish, such as the address the caller asserts next.
        map().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        AppDriver.settle();
    }

    /** Where the map draws symbols, each with its icon in the style. */
    private Set<String> symbols() {
        // A sorted set, so results compare regardless of source order, and two symbols that round
        // to the same point count once.
        Set<String> at = new TreeSet<>();
        Style style = map().getStyle();
        for (Source source : style.getSources()) {
            // Every source in the style is cast to the GeoJSON shadow, so a source of any other
            // kind would throw here.
            for (Feature symbol : ((ShadowGeoJsonSource) Shadow.extract(source)).features().features()) {
                String icon = symbol.getStringProperty("icon-image");
                // Each symbol's icon must be registered in the style; the icon name serves as the
                // failure message.
                assertNotNull(icon, style.getImage(icon));
                Point point = (Point) symbol.geometry();
                // Four decimals turn 51.51, -0.13 into "51.5100,-0.1300", the form the tests
                // assert.
                at.add(String.format("%.4f,%.4f", point.latitude(), point.longitude()));
            }
        }
        return at;
    }

    @Test
    public void pickupAndDropoffAreWhereTheCameraStops() {
        app.server.addService("Courier", "Ondemand", false, false);
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        app.server.addPlace("London Eye", "South Bank", 51.5033, -0.1196);
        app.server.putDriverOnMap(51.5080, 0.1290);
        app.launch();
        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());

        panMapTo(51.5072, 0.1276);
        assertEquals("10 Downing Street, London", NewOrderScreen.text(app, R.id.addressValueTextView));
        // On the pickup screen the only symbol is the driver put on the map at 51.5080, 0.1290.
        assertEquals(Set.of("51.5080,0.1290"), symbols());
        app.click(R.id.selectButton);
        assertEquals(R.id.setDropoffFragment, app.destination());
        // Once the pickup is chosen, the drop-off map shows a symbol at the pickup point.
        assertTrue(symbols().contains("51.5072,0.1276"));

        panMapTo(51.5033, -0.1196);
        assertEquals("London Eye, South Bank", NewOrderScreen.text(app, R.id.addressValueTextView));
        app.click(R.id.selectButton);
        assertEquals(R.id.newOrderFragment, app.destination());
        RecyclerView addresses = app.view(R.id.addressRcy);
        // Row 0 holds the pickup and row 1 the drop-off, each shown as the place's name and area
        // joined by a comma.
        assertEquals("10 Downing Street, London", ((TextView) addresses.getChildAt(0).findViewById(R.id.addressTextView)).getText().toString());
        assertEquals("London Eye, South Bank", ((TextView) addresses.getChildAt(1).findViewById(R.id.addressTextView)).getText().toString());
    }

    @Test
    public void theDriversSymbolFollowsTheDriver() throws Exception {
        // The order is created over HTTP and its driver assigned before launch, so the details
        // already show the driver when they open.
        String orderId = Orders.place(app, customerId, "Ondemand");
        app.server.assignDriver(orderId, "Ben Reyes", "9170000000", 51.51, -0.13);
        Orders.openFromOrdersTab(app, 0);
        assertEquals("Ben Reyes", NewOrderScreen.text(app, R.id.driverNameTextView));
        assertTrue(symbols().contains("51.5100,-0.1300"));

        // The driver moves and picks the parcel up: the socket's update reaches the open details,
        // which track the driver again; the symbol slides there over eight seconds.
        app.server.moveDriver(orderId, 51.52, -0.15);
        app.server.setOrderStatus(orderId, "PickedUp");
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        // Each settle() takes about two seconds of real time, and up to ten rounds wait for the
        // socket update to set lastStatus. After that, nine seconds of looper time cover the
        // eight-second slide with one to spare.
        for (int i = 0; i < 10 && !"PickedUp".equals(details.lastStatus); i++) AppDriver.settle();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(symbols().contains("51.5100,-0.1300"));
        assertTrue(symbols().contains("51.5200,-0.1500"));
    }
}
