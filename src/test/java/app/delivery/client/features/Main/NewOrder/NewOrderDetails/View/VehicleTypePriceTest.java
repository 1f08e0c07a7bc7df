/*
 * Checks the price on the new-order screen as the vehicle type and its options change, the price
 * of a pickup-delivery service, and what happens when a service becomes unavailable partway
 * through. Tests put services, vehicle types and options straight into the server's records. They
 * reach the screen through NewOrderScreen, or by hand when the server must change between steps,
 * and compare priceTextView with price(). Created orders are then read back from the server to
 * check the type, vehicle type and price.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.prefs.ResourceUtils;

import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/**
 * The price on the new-order screen: on demand it follows the chosen vehicle type (the first is
 * chosen for the user) and its options; a pickup-delivery service is priced without one.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleTypePriceTest {
    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = NewOrderScreen.customer(app);
    }

    @After
    public void stop() {
        NewOrderScreen.close();
        app.stop();
    }

    private String price(double amount) {
        // This formats the amount the same way the screen does, so the comparisons do not depend
        // on the currency format.
        return ResourceUtils.formatPrice(amount, "USD");
    }

    @Test
    public void onDemandPriceFollowsTheVehicleTypeAndItsOption() {
        String serviceId = app.server.addService("Courier", "Ondemand", false, true);
        // The Bike comes first and costs 12; the Van costs 40. Only the Van gets an option below.
        app.server.addVehicleType(serviceId, "Bike", 12, 0);
        String vanId = app.server.addVehicleType(serviceId, "Van", 40, 0);
        // A "list" option with two values is added to the Van's record while holding the store's
        // lock. The Bike is left with no options.
        synchronized (app.server.store()) {
            JsonObject helpers = new JsonObject();
            helpers.addProperty("id", "helpers");
            helpers.addProperty("type", "list");
            helpers.addProperty("title", "Helpers");
            JsonArray values = new JsonArray();
            for (String v : new String[]{"One helper", "Two helpers"}) {
                JsonObject item = new JsonObject();
                item.addProperty("id", v);
                item.addProperty("title", v);
                values.add(item);
            }
            helpers.add("data", values);
            app.server.records().vehicleTypes.get(vanId).options.add(helpers);
        }
        NewOrderFragment screen = NewOrderScreen.open(app);
        // The first type, the Bike, is chosen for the user, so the price is 12 and no option rows
        // are listed.
        assertEquals(price(12), NewOrderScreen.text(app, R.id.priceTextView));
        RecyclerView options = app.view(R.id.vehicleTypeOptionsRcy);
        assertEquals(0, options.getAdapter().getItemCount());

        RecyclerView types = app.view(R.id.vehicleTypeRcy);
        // Child 1 is the Van: the price becomes 40 and its single option row appears.
        AppDriver.usable(types.getChildAt(1)).performClick();
        AppDriver.settle();
        assertEquals(price(40), NewOrderScreen.text(app, R.id.priceTextView));
        assertEquals(View.VISIBLE, app.view(R.id.parentVehicleTypeOptions).getVisibility());
        options = app.view(R.id.vehicleTypeOptionsRcy);
        assertEquals(1, options.getAdapter().getItemCount());

        int priced = app.server.callCount("/order/ondemand/calculate-price");
        AppDriver.usable(options.getChildAt(0)).performClick();
        AppDriver.settle();
        VehicleTypeOptionsValueBottomsheetDialog sheet = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof VehicleTypeOptionsValueBottomsheetDialog) sheet = (VehicleTypeOptionsValueBottomsheetDialog) f;
        }
        assertTrue("the option's values sheet is open", sheet != null);
        assertEquals("Helpers", sheet.getTitleText());
        RecyclerView values = sheet.getView().findViewById(R.id.listBottomsheetRcy);
        // The two values added above plus a leading "no" choice make 3 rows, so index 2 is the
        // second added value.
        assertEquals("a \"no\" choice comes first", 3, values.getAdapter().getItemCount());
        AppDriver.usable(values.getChildAt(2)).performClick();
        AppDriver.settle();
        assertTrue("the sheet closed", sheet.getView() == null || !sheet.isAdded());
        assertTrue("priced again", app.server.callCount("/order/ondemand/calculate-price") > priced);
        // Choosing index 2 marks it selected in the screen's own copy of the vehicle types and
        // leaves the "no" choice at index 0 unselected.
        assertTrue(screen.vehicleTypes.get(1).getOptions().get(0).getData().get(2).selected);
        assertTrue(!screen.vehicleTypes.get(1).getOptions().get(0).getData().get(0).selected);
        // The price is asked for again but stays 40, since no price was set for the option's
        // values.
        assertEquals(price(40), NewOrderScreen.text(app, R.id.priceTextView));

        app.click(R.id.orderButton);
        assertEquals(R.id.orderDetails, app.destination());
        String orderId = app.server.orderIds(customerId).get(0);
        assertEquals(vanId, app.server.order(orderId).vehicleTypeId);
        // The created order keeps the Van's id and its price of 40.
        assertEquals(40.0, app.server.order(orderId).price, 0.001);
    }

    /** Job: create a pickup-delivery order. Its price needs no vehicle type; create opens its details. */
    @Test
    public void pickupDeliveryOrderIsPricedAndCreated() {
        String serviceId = app.server.addService("Parcel", "PickupDelivery", false, false);
        // With a pickup-delivery service priced at 25, no vehicle type is needed to get a price.
        app.server.setServicePricing(serviceId, 25, 0);
        NewOrderScreen.open(app);
        assertEquals(View.GONE, app.view(R.id.nextDropoffButton).getVisibility());
        assertEquals(price(25), NewOrderScreen.text(app, R.id.priceTextView));

        app.click(R.id.orderButton);
        assertEquals(R.id.orderDetails, app.destination());
        String orderId = app.server.orderIds(customerId).get(0);
        assertEquals("PickupDelivery", app.server.order(orderId).type);
        assertEquals(serviceId, app.server.order(orderId).serviceId);
        assertEquals(25.0, app.server.order(orderId).price, 0.001);
        assertEquals(orderId, ((app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment) app.screen()).orderId);
    }

    /** The service stops being offered while the user sets the addresses: the price says so. */
    @Test
    public void unavailableServiceIsNotPriced() {
        String serviceId = app.server.addService("Courier", "Ondemand", false, false);
        // The route is walked by hand so that the service can be switched off after it is chosen
        // and before the addresses are set.
        NewOrderScreen.launch(app);
        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        app.server.setServiceAvailable(serviceId, false);
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5072, 0.1276)));
        AppDriver.settle();
        app.click(R.id.selectButton);
        RecyclerView saved = app.view(R.id.addressBookkRcy);
        AppDriver.usable(saved.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
        // Instead of a price the screen shows "..." and a snackbar with the server's message.
        assertEquals("...", NewOrderScreen.text(app, R.id.priceTextView));
        assertEquals("This service is not available at the moment", app.snackbarText());
    }
}
