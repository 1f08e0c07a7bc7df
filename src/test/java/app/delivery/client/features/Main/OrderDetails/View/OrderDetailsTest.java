/*
 * Checks the order-details screen, opened from the orders tab after the server has been given an
 * order and sometimes a driver. Each test signs in, places an order through Orders, and then reads
 * the status, driver and estimate views. The map's markers are read through StandInMap, and
 * markerAt compares them with expected coordinates. The first test also changes the order on the
 * server while the details are open and waits until the screen's lastStatus reflects the change
 * before checking the view and the marker.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import hoststub.StandInMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;

/**
 * An order's details from the orders tab: status, driver, the driver's marker on the map, the
 * estimated arrival, and live changes from the socket while the details are open.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // signIn returns the customer id that Orders.place needs.
        customerId = ProfileTab.signIn(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void anOndemandOrderShowsItsDriverOnTheMapAndFollowsTheSocket() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        // The driver is assigned before the details open, so the first load already carries the
        // driver and their position.
        app.server.assignDriver(orderId, "Ben Reyes", "9170000000", 51.51, -0.13);
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        assertEquals(orderId, details.orderId);
        assertEquals("The driver is on the way to the pickup", text(R.id.orderStatusTextView));
        assertEquals("Ben Reyes", text(R.id.driverNameTextView));
        assertEquals(app.server.order(orderId).code, text(R.id.orderCodeTextView));
        // The call counts come from the server and show that opening the details asked for the
        // driver's position and an arrival estimate at least once.
        assertTrue(app.server.callCount("/order/track-driver") > 0);
        assertTrue(app.server.callCount("/order/ondemand/estimated-arrival") > 0);
        assertEquals(View.VISIBLE, app.view(R.id.orderEstimatedTimeTextView).getVisibility());
        assertTrue(text(R.id.orderEstimatedTimeTextView).endsWith(" min"));
        // Its service takes no service photos.
        assertEquals(View.GONE, app.view(R.id.uploadServicePhotoTextView).getVisibility());

        // The assertion message is the marker count, so a failure shows how many markers there
        // were.
        StandInMap map = StandInMap.of(((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map);
        assertTrue(String.valueOf(map.markers.size()), markerAt(map, 51.51, -0.13));

        // The driver moves and picks the parcel up: the socket's update reaches the open details,
        // which track the driver again and move the marker.
        app.server.moveDriver(orderId, 51.52, -0.15);
        app.server.setOrderStatus(orderId, "PickedUp");
        // The socket update arrives asynchronously, so settle is repeated up to ten times until
        // lastStatus reads PickedUp; the bound makes a missed update fail at the assertions
        // instead of hanging.
        for (int i = 0; i < 10 && !"PickedUp".equals(details.lastStatus); i++) AppDriver.settle();
        // Five seconds of main-looper time are run so that delayed UI work, such as the new
        // tracking and the marker move, completes.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("The parcel was picked up", text(R.id.orderStatusTextView));
        // Once the parcel is picked up, cancelling is no longer offered.
        assertEquals(View.GONE, app.view(R.id.cancelButton).getVisibility());
        assertTrue(markerAt(map, 51.52, -0.15));
    }

    /**
     * Returns whether any marker lies within 1e-6 degrees of the point in both latitude and
     * longitude; a tolerance is used because positions are doubles.
     */
    private static boolean markerAt(StandInMap map, double lat, double lng) {
        for (Marker m : map.markers) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) return true;
        }
        return false;
    }

    @Test
    public void aPickupDeliveryOrderShowsItsStopsAndTheirInfo() throws Exception {
        String orderId = Orders.place(app, customerId, "PickupDelivery");
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        assertEquals(orderId, details.orderId);
        assertEquals("Looking for a driver", text(R.id.orderStatusTextView));
        assertEquals(View.GONE, app.view(R.id.parentDriver).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.cancelButton).getVisibility());
        RecyclerView stops = app.view(R.id.orderAddressesRcy);
        // Two laid-out stops, the pickup first and the drop-off second, which is why the drop-off
        // is child 1.
        assertEquals(2, stops.getChildCount());
        assertEquals("221B Baker Street", ((TextView) stops.getChildAt(1).findViewById(R.id.addressTitleTextView)).getText().toString());
        StandInMap map = StandInMap.of(((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map);
        // One marker for each stop, at the stops' coordinates.
        assertTrue(markerAt(map, 51.5034, -0.1276));
        assertTrue(markerAt(map, 51.5237, -0.1585));

        // The drop-off's info opens its sheet, with a tab for the stop and one for proof of delivery.
        AppDriver.usable(stops.getChildAt(1).findViewById(R.id.addressInfoImageView)).performClick();
        AppDriver.settle();
        assertTrue(details.addressInfoDialog.isVisible());
        TabLayout tabs = details.addressInfoDialog.requireView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // Tab titles are compared with string resources rather than literals.
        assertEquals(app.activity.getString(R.string.dropOff), String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(app.activity.getString(R.string.proofOfDelivery), String.valueOf(tabs.getTabAt(1).getText()));
    }

    @Test
    public void aDriverWhoseNameEndsInASpaceStillGetsAnAvatarMarker() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        // The driver's photo is missing, so the marker falls back to the name's initials.
        app.server.assignDriver(orderId, "Ben Reyes ", "9170000000", 51.51, -0.13);
        Orders.openFromOrdersTab(app, 0);
        // trim is used because the test checks the name, not how the screen treats the trailing
        // space.
        assertEquals("Ben Reyes", text(R.id.driverNameTextView).trim());
        StandInMap map = StandInMap.of(((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map);
        assertTrue(String.valueOf(map.markers.size()), markerAt(map, 51.51, -0.13));
    }
}
