/*
 * Checks the details sheet that the pickup step opens for the seeded service, and how its saved
 * fields reach the new-order screen. start() seeds that service, a place and a saved address,
 * chooses the service, centres the map on the place and presses select. The sheet must then show
 * the place's address. A small content provider registered in start() answers the contacts query
 * with one phone row, and pickContact() sets that row's number, taps select contact and answers
 * the pick intent. One test fills every field, checks e-mail validation and follows save through
 * the drop-off step to the new order's first address. The other picks a number given without a
 * country code.
 */
package app.delivery.client.features.Main.NewOrder.AddressDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;
import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.model.NewOrderAddressModel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ph.vroomvroom.R;

/**
 * The pickup's details sheet of a service that asks for them: name, block, floor, room, note,
 * e-mail and a phone picked from the contacts; saved, they reach the new-order screen's pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressDetailsTest {
    /** The contacts app's phone rows as the sheet reads them (Phone.NUMBER of the picked row). */
    public static final class Contacts extends ContentProvider {
        /**
         * Number returned by the next query; static because Robolectric creates the provider
         * instance itself, and pickContact sets it before each tap.
         */
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One column, Phone.NUMBER, and one row, whatever URI, projection or selection the
            // query is given.
            MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            rows.addRow(new Object[]{number});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // This and the overrides below are abstract in ContentProvider, so they must be
            // present; each returns null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private AppDriver app;
    private AddressDetailsBottomSheet sheet;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        String id = ProfileTab.signIn(app);
        // Registers the provider under the authority that the pick result's URI uses, so the
        // sheet's query for that URI reaches it.
        Robolectric.setupContentProvider(Contacts.class, "contacts.stand.in");
        // The first flag is true here but false in the other service tests, and with it select
        // opens the details sheet.
        app.server.addService("Courier", "Ondemand", true, false);
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        app.server.addSavedAddress(id, "Office", "221B Baker Street", 51.5237, -0.1585);
        app.launch();
        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        // The camera is centred on the seeded place's coordinates before select, so the sheet
        // shows that place's address.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5072, 0.1276)));
        AppDriver.settle();
        app.click(R.id.selectButton);
        // The sheet is taken from the pickup screen; null here means select did not open it.
        sheet = ((BaseSelectAddressFragment) app.screen()).getAddressDetailsSheet();
        assertNotNull(sheet);
        assertEquals("10 Downing Street, London", ((TextView) sheetView(R.id.addressValueTextView)).getText().toString());
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Generic, so callers get the view type they assign to without a cast.
     */
    private <T extends View> T sheetView(int id) {
        return sheet.requireView().findViewById(id);
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private void type(int id, String text) {
        ((EditText) AppDriver.usable(sheetView(id))).setText(text);
    }

    /** Taps "select contact" and answers the contacts app's pick with a row holding this number. */
    private void pickContact(String number) {
        // Set before the tap because the provider reads it only when the sheet queries the
        // returned URI.
        Contacts.number = number;
        AppDriver.usable(sheetView(R.id.parentSelectContact)).performClick();
        AppDriver.settle();
        ShadowActivity.IntentForResult asked = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        // The pick must ask for the phone content type, which is why the provider's row has a
        // phone number column.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, asked.intent.getType());
        // The result's data is a content URI on the provider's authority; the provider ignores its
        // path and returns the same row.
        shadowOf(app.activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://contacts.stand.in/phones/1")));
        AppDriver.settle();
    }

    @Test
    public void detailsWithAPickedContactReachTheNewOrderPickup() {
        // The spaces around the name are deliberate: the saved full name is asserted trimmed.
        type(R.id.fullNameEditText, " Ben Reyes ");
        type(R.id.blockEditText, "B");
        type(R.id.floorEditText, "3");
        type(R.id.roomEditText, "12");
        type(R.id.noteEditText, "Ring twice");
        pickContact("+639171234567");
        // The country code picker groups the digits it is given as the number is written.
        assertEquals("9171234567", ((EditText) sheetView(R.id.phonenumberEditText)).getText().toString().replace(" ", ""));
        assertEquals("63", ((CountryCodePicker) sheetView(R.id.countryCodeCodePicker)).getSelectedCountryCode());

        // A malformed e-mail keeps the sheet open with its error shown.
        assertEquals(View.GONE, sheetView(R.id.emailErrorTextView).getVisibility());
        // An address with nothing after the at sign; save must show the error and stay on the
        // pickup destination.
        type(R.id.emailEditText, "ben@");
        AppDriver.usable(sheetView(R.id.saveButton)).performClick();
        AppDriver.settle();
        assertEquals(View.VISIBLE, sheetView(R.id.emailErrorTextView).getVisibility());
        assertEquals(R.id.setPickupFragment, app.destination());

        type(R.id.emailEditText, "ben@example.com");
        AppDriver.usable(sheetView(R.id.saveButton)).performClick();
        AppDriver.settle();
        // A valid e-mail lets save go on to the drop-off step, where the first saved address is
        // tapped.
        assertEquals(R.id.setDropoffFragment, app.destination());
        RecyclerView saved = app.view(R.id.addressBookkRcy);
        AppDriver.usable(saved.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
        NewOrderAddressModel pickup = ((NewOrderFragment) app.screen()).addresses.get(0);
        // The first of the new order's addresses is the pickup built from the sheet, and it
        // carries type 10.
        assertEquals(10, pickup.type);
        assertEquals("10 Downing Street, London", pickup.address);
        assertEquals("Ben Reyes", pickup.fullName);
        // The stored phone is the country code followed by the number, with no plus sign or
        // spaces.
        assertEquals("639171234567", pickup.phone);
        assertEquals("B", pickup.buildingBlock);
        assertEquals("3", pickup.floor);
        assertEquals("12", pickup.room);
        assertEquals("Ring twice", pickup.description);
        assertEquals("ben@example.com", pickup.email);
    }

    @Test
    public void aContactNumberWithoutCountryCodeAsksToCheckIt() {
        // With a leading zero and no plus-prefixed code, the sheet shows the check-country-code
        // toast, leaves the ten digits without the zero in the field and stays open.
        pickContact("09171234567");
        assertEquals(app.activity.getString(R.string.checkCountryCode), ShadowToast.getTextOfLatestToast());
        assertEquals("9171234567", ((EditText) sheetView(R.id.phonenumberEditText)).getText().toString().replace(" ", ""));
        assertTrue(sheet.isAdded());
    }
}
