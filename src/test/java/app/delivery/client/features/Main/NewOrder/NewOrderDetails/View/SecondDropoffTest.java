/*
 * Checks adding and then removing a second drop-off on the new-order screen. Setup signs in a
 * customer with a balance, adds one courier service and a named place. addSecondDropoff moves the
 * drop-off map's camera onto that place's coordinates and selects it. The tests compare the price
 * text before and after the change and read the route rows and the order the server created.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ph.vroomvroom.R;
import stubserver.Records;

/**
 * A second drop-off on the new-order screen: "add drop-off" opens the drop-off map, the place
 * under the pin joins the route as its third row, the price is asked again for the longer route
 * and the order the server makes carries both drop-offs.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondDropoffTest {
    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = NewOrderScreen.customer(app);
        app.server.addTurnover(customerId, 1000, "Top-up");
        app.server.addService("Courier", "Ondemand", false, false);
        // These are the coordinates that addSecondDropoff moves the camera to, so the pin's
        // address resolves to this place's name and address joined by ", ".
        app.server.addPlace("London Eye", "South Bank", 51.5033, -0.1196);
    }

    @After
    public void stop() {
        NewOrderScreen.close();
        app.stop();
    }

    /**
     * Reads the address text of a laid-out row in the route list; position 2 is the third row, the
     * second drop-off.
     */
    private String row(int position) {
        RecyclerView rows = app.view(R.id.addressRcy);
        return ((TextView) rows.getChildAt(position).findViewById(R.id.addressTextView)).getText().toString();
    }

    /** Adds London Eye as the second drop-off through the add-address map. */
    private void addSecondDropoff() {
        app.click(R.id.nextDropoffButton);
        AppDriver.settle();
        assertEquals(R.id.addEditAddressFragment, app.destination());
        // The camera is moved on the map object itself instead of by a gesture; the settle
        // afterwards lets the address under the pin resolve before it is checked.
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5033, -0.1196)));
        AppDriver.settle();
        assertEquals("London Eye, South Bank", NewOrderScreen.text(app, R.id.addressValueTextView));
        app.click(R.id.selectButton);
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
    }

    @Test
    public void aSecondDropoffGoesIntoTheOrder() {
        NewOrderScreen.open(app);
        String onePrice = NewOrderScreen.text(app, R.id.priceTextView);

        addSecondDropoff();
        // Three addresses: the pickup, the first drop-off and the new one.
        assertEquals(3, ((NewOrderFragment) app.screen()).addresses.size());
        assertEquals("London Eye, South Bank", row(2));
        // A price text that differs from the one-drop-off text shows that the price was requested
        // again for the longer route.
        assertNotEquals(onePrice, NewOrderScreen.text(app, R.id.priceTextView));

        app.click(R.id.orderButton);
        assertEquals(R.id.orderDetails, app.destination());
        List<String> ids = app.server.orderIds(customerId);
        assertEquals(1, ids.size());
        Records.Order order = app.server.order(ids.get(0));
        assertEquals(2, order.dropoffs.size());
        // The first drop-off keeps its place in the order, and the added one follows it.
        assertEquals("221B Baker Street", order.dropoffs.get(0).get("address").getAsString());
        assertEquals("London Eye, South Bank", order.dropoffs.get(1).get("address").getAsString());
    }

    @Test
    public void aRemovedSecondDropoffIsPricedOutOfTheRoute() {
        NewOrderScreen.open(app);
        String onePrice = NewOrderScreen.text(app, R.id.priceTextView);
        addSecondDropoff();
        assertNotEquals(onePrice, NewOrderScreen.text(app, R.id.priceTextView));

        // Remove the second drop-off again: the price asked then is the one-drop-off route's.
        RecyclerView rows = app.view(R.id.addressRcy);
        // The row's action asks for confirmation in a dialog, and its positive button removes the
        // drop-off.
        AppDriver.usable(rows.getChildAt(2).findViewById(R.id.actionTextView)).performClick();
        AppDriver.settle();
        AppDriver.usable(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();
        assertEquals(2, ((NewOrderFragment) app.screen()).addresses.size());
        // The price must go back to exactly the text the one-drop-off route had before.
        assertEquals(onePrice, NewOrderScreen.text(app, R.id.priceTextView));
    }
}
