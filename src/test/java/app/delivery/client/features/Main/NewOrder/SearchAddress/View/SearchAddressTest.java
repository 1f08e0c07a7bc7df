/*
 * Exercises the address search dialog opened from the pickup screen against the server's
 * autocomplete and place-details endpoints. start() signs in, adds one service and two places in
 * the same city, launches, opens the pickup screen and then its search dialog. Tests type through
 * typeQuery and then count the server calls. Result rows are measured and laid out by hand before
 * they are read or clicked.
 */
package app.delivery.client.features.Main.NewOrder.SearchAddress.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;
import app.delivery.client.core.parents.BaseSelectAddressFragment;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import hoststub.StandInMap;
import ph.vroomvroom.R;

/**
 * The address search from the pickup screen: typing asks the server's autocomplete around the
 * map, picking a result asks its details and the pickup screen takes the place.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressTest {
    private AppDriver app;
    private BaseSelectAddressFragment pickup;
    private SearchAddressDialog search;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        String id = ProfileTab.signIn(app);
        app.server.addService("Courier", "Ondemand", false, false);
        app.server.addPlace("221B Baker Street", "London", 51.5237, -0.1585);
        // Both places name the same city, so a query for the city matches two results, while each
        // street matches only one.
        app.server.addPlace("10 Downing Street", "London", 51.5034, -0.1276);
        app.launch();
        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());
        pickup = (BaseSelectAddressFragment) app.screen();
        app.click(R.id.searchImageView);
        // The dialog is taken from the pickup fragment, so the tests can reach its views and its
        // snackbar directly.
        search = pickup.getSearchDialog();
        assertNotNull(search);
    }

    @After
    public void stop() {
        app.stop();
    }

    private <T extends View> T dialogView(int id) {
        return search.requireView().findViewById(id);
    }

    /** Types into the search field and waits out the 600 ms debounce and the server. */
    private void typeQuery(String text) {
        ((EditText) AppDriver.usable(dialogView(R.id.searchEditText))).setText(text);
        // Idling the main looper first lets the text-change handler run and schedule the search.
        // The 800 ms sleep outlasts the 600 ms delay by 200 ms, and settle() then lets the request
        // finish.
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        AppDriver.settle();
    }

    @Test
    public void typedQueryListsMatchesAndThePickedPlaceBecomesThePickup() {
        typeQuery("baker");
        assertEquals(1, app.server.callCount("/geocoding/autocomplete"));
        RecyclerView results = dialogView(R.id.addressRcy);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        // RecyclerView's getChildAt sees only rows it has laid out, so it is measured and laid out
        // at 1000 × 1000 before row 0 is read.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        assertEquals("221B Baker Street", ((TextView) results.getChildAt(0).findViewById(R.id.addressTitleTextView)).getText().toString());

        AppDriver.usable(results.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(1, app.server.callCount("/geocoding/details"));
        // After a pick the dialog is either on its way out or already removed; both count as
        // closed.
        assertTrue(search.isRemoving() || !search.isAdded());
        assertEquals("221B Baker Street, London", ((TextView) app.view(R.id.addressValueTextView)).getText().toString());
        CameraPosition camera = StandInMap.of(((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map).camera();
        // The map moves to the picked place's coordinates, checked to within 1e-4 degrees.
        assertEquals(51.5237, camera.target.latitude, 1e-4);
        assertEquals(-0.1585, camera.target.longitude, 1e-4);
    }

    @Test
    public void noMatchAndAnEmptyQueryShowTheNoResultText() {
        typeQuery("Rizal");
        assertEquals(View.VISIBLE, dialogView(R.id.noResultFoundTextView).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.addressRcy).getVisibility());

        typeQuery("London");
        // The city name matches both places added in start().
        assertEquals(2, ((RecyclerView) dialogView(R.id.addressRcy)).getAdapter().getItemCount());
        // Clearing the field sends the empty query at once; the server matches nothing.
        typeQuery("");
        // Three typed queries mean three autocomplete calls, the empty one included.
        assertEquals(3, app.server.callCount("/geocoding/autocomplete"));
        assertEquals(View.VISIBLE, dialogView(R.id.noResultFoundTextView).getVisibility());
        // The progress bar is hidden again once the empty query's answer arrives.
        assertEquals(View.GONE, dialogView(R.id.searchProgressBar).getVisibility());
    }

    @Test
    public void placeDetailsFailingShowsTheServerMessageAndKeepsTheSearchOpen() {
        typeQuery("downing");
        synchronized (app.server.store()) {
            // Emptying the places after the results are listed makes the details lookup for the
            // clicked row fail with the server's message.
            app.server.records().places.clear();
        }
        RecyclerView results = dialogView(R.id.addressRcy);
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        AppDriver.usable(results.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(View.GONE, dialogView(R.id.parentLoading).getVisibility());
        assertNotNull(search.snackbar);
        assertEquals("Place not found", ((TextView) search.snackbar.getView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // On failure the loading view is hidden, the message goes to the dialog's own snackbar,
        // and the dialog stays open.
        assertTrue(search.isAdded());
    }
}
