/*
 * Drives the app against a stub server under Robolectric to check edits to the new-order
 * addresses. Setup signs in, seeds a service, two places and one saved address, builds an order
 * and opens the edit map for the pickup. The tests then search or bookmark a place, confirm it,
 * and check the address model on the new-order screen, the stored bookmarks, and the price and
 * address of the order the server records.
 */
package app.delivery.client.features.Main.NewOrder.AddEditAddress.View;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;
import app.delivery.client.core.parents.BaseMapFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderScreen;
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog;
import app.model.NewOrderAddressModel;
import app.prefs.ResourceUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;
import stubserver.Records;

/**
 * Changing the pickup from the new-order screen: the edit map takes a searched place or a
 * bookmark, and a bookmark added there (POST /address) can be picked at once. A drop-off changed
 * the same way is priced again.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditAddressTest {
    private AppDriver app;
    /**
     * Returned by sign-in and used to seed the saved address and to find this customer's orders.
     */
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = ProfileTab.signIn(app);
        app.server.addService("Courier", "Ondemand", false, false);
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        app.server.addPlace("Tower Bridge", "London", 51.5055, -0.0754);
        app.server.addSavedAddress(customerId, "Office", "221B Baker Street", 51.5237, -0.1585);
        app.launch();
        RecyclerView services = app.view(R.id.serviceRcy);
        // Picks the first service, which is the only one seeded.
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        // Centres the map on the seeded 10 Downing Street coordinates. setup later checks that
        // this place appears as the pickup text.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5072, 0.1276)));
        AppDriver.settle();
        app.click(R.id.selectButton);
        RecyclerView saved = app.view(R.id.addressBookkRcy);
        // Picks the seeded Office bookmark, which brings the flow to the new-order screen.
        AppDriver.usable(saved.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());

        // Edit the pickup row.
        RecyclerView rows = app.view(R.id.addressRcy);
        // The row is tapped before its action here; the third test shows the action works without
        // that tap.
        AppDriver.usable(rows.getChildAt(0)).performClick();
        AppDriver.usable(rows.getChildAt(0).findViewById(R.id.actionTextView)).performClick();
        AppDriver.settle();
        assertEquals(R.id.addEditAddressFragment, app.destination());
        assertEquals("10 Downing Street, London", ((TextView) app.view(R.id.addressValueTextView)).getText().toString());
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Searches from the shown map screen and picks the first result. */
    private void searchAndPick(String query) throws InterruptedException {
        app.click(R.id.searchImageView);
        SearchAddressDialog search = null;
        for (Fragment f : app.screen().getChildFragmentManager().getFragments()) {
            if (f instanceof SearchAddressDialog) search = (SearchAddressDialog) f;
        }
        assertNotNull(search);
        ((EditText) AppDriver.usable(search.requireView().findViewById(R.id.searchEditText))).setText(query);
        // A real-time pause before settling, so the typed query has had time to produce results.
        Thread.sleep(800);
        AppDriver.settle();
        RecyclerView results = search.requireView().findViewById(R.id.addressRcy);
        // Measuring and laying out the list makes the RecyclerView create its child views; without
        // this, getChildAt(0) would have nothing to return.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        AppDriver.usable(results.getChildAt(0)).performClick();
        AppDriver.settle();
    }

    private NewOrderAddressModel pickup() {
        // Asserts the flow is back on the new-order screen before reading its first address.
        assertEquals(R.id.newOrderFragment, app.destination());
        return ((NewOrderFragment) app.screen()).addresses.get(0);
    }

    @Test
    public void aSearchedPlaceReplacesThePickup() throws Exception {
        searchAndPick("tower");
        assertEquals("Tower Bridge, London", ((TextView) app.view(R.id.addressValueTextView)).getText().toString());
        app.click(R.id.selectButton);
        NewOrderAddressModel pickup = pickup();
        assertEquals(10, pickup.type);
        assertEquals("Tower Bridge, London", pickup.address);
        // Coordinates are stored longitude first: the place seeded as 51.5055, -0.0754 comes back
        // as {-0.0754, 51.5055}.
        assertArrayEquals(new Double[]{-0.0754, 51.5055}, pickup.coordinates);
    }

    @Test
    public void aSearchedPlaceReplacesTheDropoffAndIsPricedAgain() throws Exception {
        // Going back leaves the pickup edit, so the second row can be edited instead.
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
        String oldPrice = NewOrderScreen.text(app, R.id.priceTextView);
        RecyclerView rows = app.view(R.id.addressRcy);
        AppDriver.usable(rows.getChildAt(1)).performClick();
        AppDriver.usable(rows.getChildAt(1).findViewById(R.id.actionTextView)).performClick();
        AppDriver.settle();
        assertEquals(R.id.addEditAddressFragment, app.destination());
        searchAndPick("tower");
        app.click(R.id.selectButton);
        assertEquals(R.id.newOrderFragment, app.destination());
        NewOrderAddressModel dropoff = ((NewOrderFragment) app.screen()).addresses.get(1);
        assertEquals(11, dropoff.type);
        assertEquals("Tower Bridge, London", dropoff.address);

        // The price shown is the new route's: the order made then is charged what it shows.
        String newPrice = NewOrderScreen.text(app, R.id.priceTextView);
        assertNotEquals(oldPrice, newPrice);
        app.click(R.id.orderButton);
        Records.Order order = app.server.order(app.server.orderIds(customerId).get(0));
        assertEquals("Tower Bridge, London", order.dropoffs.get(0).get("address").getAsString());
        // The server's stored price, formatted in USD, must equal the text shown before ordering.
        assertEquals(ResourceUtils.formatPrice(order.price, "USD"), newPrice);
    }

    @Test
    public void theEditActionOpensTheEditMapWithoutTappingTheRowFirst() {
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
        RecyclerView rows = app.view(R.id.addressRcy);
        AppDriver.usable(rows.getChildAt(1).findViewById(R.id.actionTextView)).performClick();
        AppDriver.settle();
        assertEquals(R.id.addEditAddressFragment, app.destination());
    }

    @Test
    public void aBookmarkAddedFromTheEditMapIsSavedAndCanBePicked() throws Exception {
        RecyclerView book = app.view(R.id.addressBookkRcy);
        // With one saved address the list has two items. Tapping the second opens the address-book
        // address screen.
        assertEquals(2, book.getAdapter().getItemCount());
        AppDriver.usable(book.getChildAt(1)).performClick();
        AppDriver.settle();
        assertEquals(R.id.AddressBookAddressFragment, app.destination());
        searchAndPick("tower");
        app.click(R.id.selectButton);
        AddressBookAddressDetailsBottomSheet sheet = null;
        for (Fragment f : app.screen().getChildFragmentManager().getFragments()) {
            if (f instanceof AddressBookAddressDetailsBottomSheet) sheet = (AddressBookAddressDetailsBottomSheet) f;
        }
        assertNotNull(sheet);
        ((EditText) AppDriver.usable(sheet.requireView().findViewById(R.id.titleEditText))).setText("Bridge");
        AppDriver.usable(sheet.requireView().findViewById(R.id.saveButton)).performClick();
        AppDriver.settle();

        assertEquals(R.id.addEditAddressFragment, app.destination());
        // Reads the records under the store's lock, so the count is not taken while the stub
        // server is writing.
        synchronized (app.server.store()) {
            // Office plus the new Bridge bookmark.
            assertEquals(2, app.server.records().addresses.size());
        }
        book = app.view(R.id.addressBookkRcy);
        // The new bookmark is listed first, which is why child 0 carries the "Bridge" title.
        assertEquals(3, book.getAdapter().getItemCount());
        assertEquals("Bridge", ((TextView) book.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        AppDriver.usable(book.getChildAt(0)).performClick();
        AppDriver.settle();
        NewOrderAddressModel pickup = pickup();
        assertEquals("Tower Bridge, London", pickup.address);
        assertArrayEquals(new Double[]{-0.0754, 51.5055}, pickup.coordinates);
    }
}
