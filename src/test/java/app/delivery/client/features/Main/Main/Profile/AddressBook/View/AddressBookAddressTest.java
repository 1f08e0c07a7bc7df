/*
 * Covers the bookmark editor reached from the address book. A new bookmark is placed on the map by
 * picking a search result, then saved through the details bottom sheet, which refuses to post
 * without a title. An existing bookmark is opened through its row's action sheet, edited and
 * patched. openSheet must run before sheetView or type, because both read the sheet it stores.
 * Every check of saved data reads the stub server's records while holding the store's monitor.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;
import stubserver.Records;

/** Adding a bookmark from the address book (place found by search) and editing a saved one. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookAddressTest {
    private AppDriver app;
    /**
     * Customer id from sign-in, compared against the owner of the saved address.
     */
    private String id;
    /**
     * Set by openSheet and read by sheetView and type; null until openSheet has run.
     */
    private AddressBookAddressDetailsBottomSheet sheet;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        id = ProfileTab.signIn(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    private void openBook() {
        ProfileTab.open(app);
        app.click(R.id.addressBookTextView);
        assertEquals(R.id.addressBookFragment, app.destination());
    }

    /** Taps "set address" on the bookmark map and returns the details sheet it opens. */
    private void openSheet() {
        app.click(R.id.selectButton);
        sheet = null;
        // Scans every child fragment of the current screen and keeps the last details sheet found;
        // the assertion fails if none is showing.
        for (Fragment f : app.screen().getChildFragmentManager().getFragments()) {
            if (f instanceof AddressBookAddressDetailsBottomSheet) sheet = (AddressBookAddressDetailsBottomSheet) f;
        }
        assertNotNull(sheet);
    }

    /**
     * Looks the view up inside the sheet's own layout; requireView throws if the sheet has no view
     * yet.
     */
    private <T extends View> T sheetView(int id) {
        return sheet.requireView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) AppDriver.usable(sheetView(id))).setText(text);
    }

    @Test
    public void newBookmarkNeedsATitleAndIsPostedForThePlaceSearched() throws Exception {
        // Seeds the stub server so the search for "ayala" below has exactly this place to return.
        app.server.addPlace("3 Ayala Ave", "Makati", 14.55, 121.02);
        openBook();
        app.click(R.id.addButton);
        assertEquals(R.id.AddressBookAddressFragment, app.destination());
        AddressBookAddressFragment map = (AddressBookAddressFragment) app.screen();
        app.click(R.id.searchImageView);
        SearchAddressDialog search = map.searchDialog;
        ((EditText) AppDriver.usable(search.requireView().findViewById(R.id.searchEditText))).setText("ayala");
        // Lets 800 ms of real time pass before settling, so the query typed above is issued before
        // the results are read.
        Thread.sleep(800);
        AppDriver.settle();
        RecyclerView results = search.requireView().findViewById(R.id.addressRcy);
        // Forces a measure and layout of the results list so it has child rows; without this,
        // getChildAt(0) can be null.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        AppDriver.usable(results.getChildAt(0)).performClick();
        AppDriver.settle();
        // The chosen place is shown as street and city joined by ", ", for example "3 Ayala Ave"
        // and "Makati".
        assertEquals("3 Ayala Ave, Makati", ((TextView) app.view(R.id.addressValueTextView)).getText().toString());

        openSheet();
        // Counts the /address calls made so far, so the save attempts below are compared against
        // this baseline rather than zero.
        int listed = app.server.callCount("/address");
        type(R.id.fullNameEditText, "Ana Cruz");
        type(R.id.floorEditText, "7");
        // The title is still empty here, and its error is hidden until a save is attempted.
        assertEquals(View.GONE, sheetView(R.id.titleErrorTextView).getVisibility());
        AppDriver.usable(sheetView(R.id.saveButton)).performClick();
        AppDriver.settle();
        assertEquals(View.VISIBLE, sheetView(R.id.titleErrorTextView).getVisibility());
        // A refused save sends nothing: the /address count is unchanged.
        assertEquals(listed, app.server.callCount("/address"));

        // Surrounding spaces in the title are stripped before posting; the record below holds
        // "Work".
        type(R.id.titleEditText, " Work ");
        AppDriver.usable(sheetView(R.id.saveButton)).performClick();
        AppDriver.settle();
        assertEquals(listed + 1, app.server.callCount("/address"));
        assertEquals(R.id.addressBookFragment, app.destination());
        synchronized (app.server.store()) {
            // Takes the first stored address as the one just posted for this customer.
            Records.Address saved = app.server.records().addresses.values().iterator().next();
            assertEquals(id, saved.customerId);
            assertEquals("Work", saved.title);
            assertEquals("3 Ayala Ave, Makati", saved.address);
            // The stored pair comes out in reverse order of the addPlace arguments: 14.55, 121.02
            // in, {121.02, 14.55} saved.
            assertArrayEquals(new Double[]{121.02, 14.55}, saved.coordinates);
            assertEquals("Ana Cruz", saved.fullName);
            assertEquals("7", saved.floor);
        }
    }

    @Test
    public void editingABookmarkPatchesIt() {
        // Keeps the bookmark's id, which forms the /address/<id> path the edit must hit.
        String home = app.server.addSavedAddress(id, "Home", "12 Rizal St", 14.59, 120.98);
        // The same place is also searchable, so the map may resolve the bookmark's point to "12
        // Rizal St, Manila".
        app.server.addPlace("12 Rizal St", "Manila", 14.59, 120.98);
        openBook();
        AddressBookFragment book = (AddressBookFragment) app.screen();
        RecyclerView list = book.getView().findViewById(R.id.addressRcy);
        AppDriver.usable(list.getChildAt(0)).performClick();
        AppDriver.settle();
        AppDriver.usable(book.actionSheet.findViewById(R.id.editTextView)).performClick();
        AppDriver.settle();
        assertEquals(R.id.AddressBookAddressFragment, app.destination());
        // The bookmark's address, or the same place found again once the map settles on it.
        String shown = ((TextView) app.view(R.id.addressValueTextView)).getText().toString();
        // Stripping ", Manila" accepts both forms; the message argument prints the actual text on
        // failure.
        assertEquals(shown, "12 Rizal St", shown.replace(", Manila", ""));

        openSheet();
        // The sheet opens filled with the saved bookmark's title.
        assertEquals("Home", ((EditText) sheetView(R.id.titleEditText)).getText().toString());
        type(R.id.titleEditText, "Parents");
        type(R.id.roomEditText, "4B");
        AppDriver.usable(sheetView(R.id.saveButton)).performClick();
        AppDriver.settle();
        // Exactly one request to this bookmark's own path shows the edit went out as an update of
        // it.
        assertEquals(1, app.server.callCount("/address/" + home));
        assertEquals(R.id.addressBookFragment, app.destination());
        synchronized (app.server.store()) {
            Records.Address saved = app.server.records().addresses.get(home);
            assertEquals("Parents", saved.title);
            assertEquals("4B", saved.room);
            // The saved address is whatever text the map showed, so either form checked above is
            // accepted.
            assertEquals(shown, saved.address);
        }
    }
}
