package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.vroomvroom.R;
import stubserver.Records;

/**
 * An on-demand order from the main screen: pick the service, the pickup where the map stands (its
 * name from reverse geocoding), a saved address as the drop-off, see the price, pay from the
 * wallet and create: the order's details open and show the order the server made.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {
    /**
     * Each test gets its own AppDriver and stub server, so records added in one test are not seen
     * by the next.
     */
    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = ProfileTab.signIn(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The user drags the map until the pin is over (lat, lng). */
    private void panMapTo(double lat, double lng) {
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        // Lets the camera move and the reverse-geocoding lookup finish before the address is read.
        AppDriver.settle();
    }

    @Test
    public void onDemandOrderFromTheMainScreen() {
        // "Ondemand" is the type the created order must carry, as checked below.
        String serviceId = app.server.addService("Courier", "Ondemand", false, false);
        // The place sits at the coordinates panMapTo moves to, so reverse geocoding of the pin
        // gives its name.
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        // The customer's only saved address, so the first row of the drop-off list picks it.
        app.server.addSavedAddress(customerId, "Office", "221B Baker Street", 51.5237, -0.1585);
        // With 100 in the wallet the order is paid from it; without a top-up the payment falls
        // back to cash.
        app.server.addTurnover(customerId, 100, "Top-up");
        app.launch();
        AppDriver.settle();

        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());
        panMapTo(51.5072, 0.1276);
        assertEquals("10 Downing Street, London", ((TextView) app.view(R.id.addressValueTextView)).getText().toString());

        app.click(R.id.selectButton);
        assertEquals(R.id.setDropoffFragment, app.destination());
        RecyclerView saved = app.view(R.id.addressBookkRcy);
        AppDriver.usable(saved.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
        TextView price = app.view(R.id.priceTextView);
        // The message shows the text on failure. Only a decimal point is checked, because this
        // service's pricing is left as the server sets it.
        assertTrue(price.getText().toString(), price.getText().toString().contains("."));

        app.click(R.id.orderButton);
        assertEquals(R.id.orderDetails, app.destination());
        List<String> ids = app.server.orderIds(customerId);
        // Exactly one order, so get(0) is the one this click created.
        assertEquals(1, ids.size());
        Records.Order order = app.server.order(ids.get(0));
        assertEquals(serviceId, order.serviceId);
        assertEquals("Ondemand", order.type);
        assertEquals(ids.get(0), ((OrderDetailsFragment) app.screen()).orderId);
        // The details show the order the server made, though its service has no vehicle types.
        assertEquals(View.VISIBLE, app.view(R.id.bottom_sheet_layout).getVisibility());
        assertEquals(order.code, ((TextView) app.view(R.id.orderCodeTextView)).getText().toString());
        assertEquals("Looking for a driver", ((TextView) app.view(R.id.orderStatusTextView)).getText().toString());

        // The order is made: Back from its details goes to the main screen.
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle();
        assertEquals(R.id.mainFragment, app.destination());
    }
}
