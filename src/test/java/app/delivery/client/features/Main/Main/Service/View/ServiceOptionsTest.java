/*
 * Seeds a service with a yes/no option and a list option, plus a place and a saved address for the
 * customer. The test then walks through the option sheet, its value dialog, the pickup map, the
 * saved-address list and the new-order screen. There the chosen options must read back as one
 * comma-joined text. The order is then placed and the server marks it done. Ordering again must
 * open a new order with the same options text.
 */
package app.delivery.client.features.Main.Main.Service.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/**
 * A service with options opens its option sheet: the user turns a yes/no option on, picks a value
 * of a list option in its value sheet, and goes on to set the pickup with that choice; the
 * new-order screen shows the chosen options, and so does the order placed again once delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOptionsTest {
    private AppDriver app;
    /**
     * Customer id from sign-in, used to seed the saved address tapped after the pickup is chosen.
     */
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

    /**
     * Reads the text of the TextView with this id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenOptionsGoOnWithTheService() {
        String serviceId = app.server.addService("Movers", "Ondemand", false, false);
        app.server.addServiceOption(serviceId, "boolean", "Fragile");
        // Two values, yet the value dialog shows three rows and row 2 is the second value, so the
        // values follow one extra leading row.
        app.server.addServiceOption(serviceId, "list", "Size", "Small", "Large");
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        app.server.addSavedAddress(customerId, "Office", "221B Baker Street", 51.5237, -0.1585);
        app.launch();

        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.mainFragment, app.destination());
        // The option sheet sits in the child fragment manager of the tab shown in the main
        // screen's container, and is taken as that manager's first fragment.
        Fragment tab = app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        ServiceOptionBottomSheet sheet = (ServiceOptionBottomSheet) tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView options = sheet.requireView().findViewById(R.id.optionRcy);
        assertEquals("Fragile", text(options.getChildAt(0), R.id.optionBooleanTitleTextView));
        // Before any choice the list option's row shows the no string.
        assertEquals(app.activity.getString(R.string.no), text(options.getChildAt(1), R.id.optionValueTextView));

        // The switch is clicked to turn the yes/no option on; the click on the list row opens the
        // value dialog as a child of the sheet.
        AppDriver.usable(options.getChildAt(0).findViewById(R.id.optionSwitch)).performClick();
        AppDriver.usable(options.getChildAt(1)).performClick();
        AppDriver.settle();
        ListServiceOptionValueDialog values = (ListServiceOptionValueDialog) sheet.getChildFragmentManager().getFragments().get(0);
        RecyclerView valueList = values.requireView().findViewById(R.id.listBottomsheetRcy);
        assertEquals(3, valueList.getChildCount());
        AppDriver.usable(valueList.getChildAt(2)).performClick();
        AppDriver.settle();
        // Picking a value dismisses the dialog, so the sheet has no child fragments left.
        assertTrue(sheet.getChildFragmentManager().getFragments().isEmpty());
        assertEquals("Large", text(options.getChildAt(1), R.id.optionValueTextView));

        AppDriver.usable(sheet.requireView().findViewById(R.id.nextButton)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());
        ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map
                .moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5072, 0.1276)));
        AppDriver.settle();
        // Select is pressed only after the map centre has been moved onto the seeded place; the
        // screen that follows lists the saved address.
        app.click(R.id.selectButton);
        RecyclerView saved = app.view(R.id.addressBookkRcy);
        AppDriver.usable(saved.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
        assertEquals("Movers", ((TextView) app.view(R.id.serviceTitleTextView)).getText().toString());
        // Only chosen options appear: the title of the option switched on and the picked list
        // value, joined by a comma and a space.
        assertEquals("Fragile, Large", ((TextView) app.view(R.id.serviceOptionsTextView)).getText().toString());

        // The order keeps them: delivered and ordered again, the new order has them chosen.
        app.click(R.id.orderButton);
        assertEquals(R.id.orderDetails, app.destination());
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        app.server.setOrderStatus(details.orderId, "Done");
        // lastStatus is read from the details screen; the loop settles at most ten times, so a
        // status that never arrives cannot keep the test running forever.
        for (int i = 0; i < 10 && !"Done".equals(details.lastStatus); i++) AppDriver.settle();
        app.click(R.id.orderAgainButton);
        assertEquals(R.id.newOrderFragment, app.destination());
        assertEquals("Fragile, Large", ((TextView) app.view(R.id.serviceOptionsTextView)).getText().toString());
    }
}
