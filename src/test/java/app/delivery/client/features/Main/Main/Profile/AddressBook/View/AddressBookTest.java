/*
 * Checks the address book reached from the profile tab. It lists each saved address the stub
 * server holds for the customer. Removing one goes row tap, then the action sheet's remove entry,
 * then the confirmation dialog's positive button. That removal must send one delete request, drop
 * the record and shrink the list.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ph.vroomvroom.R;

/** The address book, from the profile tab: the saved addresses from the server; removing one. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private AppDriver app;
    /**
     * Customer id from sign-in, used to seed addresses owned by this customer.
     */
    private String id;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        id = ProfileTab.signIn(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void listsTheSavedAddressesAndRemovesOne() {
        // Keeps the Home address's id, which forms the delete path checked at the end.
        String home = app.server.addSavedAddress(id, "Home", "12 Rizal St", 14.59, 120.98);
        app.server.addSavedAddress(id, "Office", "3 Ayala Ave", 14.55, 121.02);
        ProfileTab.open(app);
        app.click(R.id.addressBookTextView);
        assertEquals(R.id.addressBookFragment, app.destination());
        AddressBookFragment book = (AddressBookFragment) app.screen();
        RecyclerView list = book.getView().findViewById(R.id.addressRcy);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both rows are laid out, not just counted by the adapter.
        assertEquals(2, list.getChildCount());
        // Row order is not assumed: index 0 is used if its title is Home, otherwise index 1.
        int homeRow = "Home".equals(((TextView) list.getChildAt(0).findViewById(R.id.addressTitleTextView)).getText().toString()) ? 0 : 1;
        assertEquals("Home", ((TextView) list.getChildAt(homeRow).findViewById(R.id.addressTitleTextView)).getText().toString());

        AppDriver.usable(list.getChildAt(homeRow)).performClick();
        AppDriver.settle();
        // Tapping a row builds the action sheet on the fragment; the remove entry is looked up
        // inside it.
        assertNotNull(book.actionSheet);
        AppDriver.usable(book.actionSheet.findViewById(R.id.removeTextView)).performClick();
        AppDriver.settle();
        // The confirmation is taken as the most recent dialog shown, which is the one the remove
        // tap opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.usable(confirm.findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();

        // One call to /address/<id>/delete for the Home id proves the right address was removed,
        // not just some address.
        assertEquals(1, app.server.callCount("/address/" + home + "/delete"));
        synchronized (app.server.store()) {
            assertNull(app.server.records().addresses.get(home));
        }
        // The list itself drops to one row once the removal succeeds.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
