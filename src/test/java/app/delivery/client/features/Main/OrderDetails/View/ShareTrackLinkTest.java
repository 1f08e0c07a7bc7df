/*
 * Robolectric tests that drive the app through AppDriver against the stub server and check what it
 * hands to Android. Each test places an order over HTTP with Orders.place, sometimes edits the
 * stored order record directly, then opens it from the orders tab. The test then inspects chooser
 * intents, dialogs, or the writes recorded by CalendarProvider. start signs a customer in and
 * grants permissions before every test, and stop shuts the driver down after it.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ph.vroomvroom.R;
import stubserver.Records;

/**
 * What an order's details offer besides its status: a pickup-delivery order's tracking links
 * shared through the system chooser, a scheduled order added to the device calendar (and its event
 * deleted once the order is canceled or no longer scheduled), and the
 * proof of delivery recorded at a delivered drop-off.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTrackLinkTest {
    /** The device's calendar provider: keeps what is inserted and deleted, events get ids from 1. */
    public static final class CalendarProvider extends ContentProvider {
        /**
         * uris and rows are parallel: index i holds the target and values of the i-th insert,
         * whichever table it went to.
         */
        final List<Uri> uris = new ArrayList<>();
        final List<ContentValues> rows = new ArrayList<>();
        final List<Uri> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Every delete reports one row removed and logs its URI, so a test can check both which
         * event went and how many times.
         */
        @Override public int delete(Uri uri, String s, String[] a) { deleted.add(uri); return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            uris.add(uri);
            rows.add(values);
            // The returned id is the insert count, so the first insert gets id 1 and the second id
            // 2. That is why the reminder in addAScheduledOrderToTheCalendar refers to event 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }
    }

    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = ProfileTab.signIn(app);
        // WRITE_CALENDAR is granted alongside the location permissions for the calendar tests
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_CALENDAR);
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Each call consumes one started activity, so successive calls see only the intent their own
     * button produced. The returned value is the plain-text ACTION_SEND wrapped inside the
     * chooser.
     */
    private Intent shared(SharePickupDeliveryOrderTrackLinkBottomSheet sheet, int button) {
        AppDriver.usable(sheet.requireView().findViewById(button)).performClick();
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void shareThePickupAndDeliveryTrackingLinks() throws Exception {
        String orderId = Orders.place(app, customerId, "PickupDelivery");
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        assertEquals(View.VISIBLE, app.view(R.id.shareTextView).getVisibility());
        app.click(R.id.shareTextView);
        // The sheet is read from the fragment after the click; the non-null check shows the click
        // created it.
        SharePickupDeliveryOrderTrackLinkBottomSheet sheet = details.shareSheet;
        assertNotNull(sheet);
        // Each button's text is this message, a " \n \n " separator, then its own link: the base,
        // base + "/pickup" or base + "/delivery".
        String message = "Track order " + app.server.order(orderId).code + ": https://example.com/track/" + orderId;
        assertEquals("https://example.com/track/" + orderId, sheet.orderLink);

        assertEquals(message + " \n \n https://example.com/track/" + orderId,
                shared(sheet, R.id.shareOrderLinkButton).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(message + " \n \n https://example.com/track/" + orderId + "/pickup",
                shared(sheet, R.id.sharePickupOrderLinkButton).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(message + " \n \n https://example.com/track/" + orderId + "/delivery",
                shared(sheet, R.id.shareDeliveryOrderLinkButton).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** 2030-01-01 10:00 UTC, whole minutes: the start of the scheduled pickup. */
    private static final long after = 1893492000000L;

    /** Makes the order scheduled for an hour from after, opens it and adds it to the calendar as event 1. */
    private CalendarProvider addedToTheCalendar(String orderId) throws Exception {
        // The provider is registered under the calendar authority before the tap, so the app's
        // CalendarContract writes reach it. A fresh provider per call means each test starts with
        // empty lists.
        CalendarProvider calendar = Robolectric.buildContentProvider(CalendarProvider.class).create("com.android.calendar").get();
        synchronized (app.server.store()) {
            Records.Order o = app.server.order(orderId);
            o.scheduled = true;
            o.pickup.addProperty("scheduleDateAfter", after);
            // The window is one hour: 3_600_000 ms after the start.
            o.pickup.addProperty("scheduleDateBefore", after + 3_600_000L);
        }
        // The order is opened only after the edit, so the app loads it already scheduled and shows
        // the calendar button.
        Orders.openFromOrdersTab(app, 0);
        // The tap fails unless the add-to-calendar button is on screen.
        app.click(R.id.addToCalenderTextView);
        return calendar;
    }

    @Test
    public void addAScheduledOrderToTheCalendar() throws Exception {
        CalendarProvider calendar = addedToTheCalendar(Orders.place(app, customerId, "Ondemand"));
        // Two inserts, the event then its reminder, so row 0 is the event and row 1 the reminder.
        assertEquals(2, calendar.rows.size());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.uris.get(0));
        ContentValues event = calendar.rows.get(0);
        // To the minute: the seconds are those of the moment the event was made.
        assertEquals(after / 60_000L, event.getAsLong(CalendarContract.Events.DTSTART) / 60_000L);
        assertEquals((after + 3_600_000L) / 60_000L, event.getAsLong(CalendarContract.Events.DTEND) / 60_000L);
        String description = event.getAsString(CalendarContract.Events.DESCRIPTION);
        // Each address appears as label, ": ", address and a blank line, with the pickup first and
        // then the single drop-off.
        assertEquals(app.activity.getString(R.string.pickUp) + ": 10 Downing Street\n\n"
                + app.activity.getString(R.string.dropOff) + ": 221B Baker Street\n\n", description);
        assertEquals(Uri.parse("content://com.android.calendar/reminders"), calendar.uris.get(1));
        // The reminder's event id is the 1 the provider returned for the first insert, and it
        // fires 10 minutes ahead.
        assertEquals(1L, (long) calendar.rows.get(1).getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(10, (int) calendar.rows.get(1).getAsInteger(CalendarContract.Reminders.MINUTES));

        // The dialog's second button opens the calendar.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppDriver.usable(dialog.findViewById(R.id.dialogNegativeButton)).performClick();
        Intent view = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.android.calendar/time", view.getData().toString());
    }

    @Test
    public void theEventOfAnOrderNoLongerScheduledIsDeletedOnce() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        CalendarProvider calendar = addedToTheCalendar(orderId);
        // Scheduling is turned off on the server only after the event exists, so a later reload
        // sees an order that has an event but is no longer scheduled.
        synchronized (app.server.store()) {
            app.server.order(orderId).scheduled = false;
        }
        // Each opening of the orders tab loads the orders again.
        Orders.openFromOrdersTab(app, 0);
        Orders.openFromOrdersTab(app, 0);
        // Exactly one URI after two reloads: the first deletes event 1 and the second deletes
        // nothing more.
        assertEquals(List.of(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 1)), calendar.deleted);
    }

    @Test
    public void theEventOfACanceledScheduledOrderIsDeletedOnce() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        CalendarProvider calendar = addedToTheCalendar(orderId);
        Orders.openOrdersTab(app);
        // Settles up to ten times until the stub server counts a socket for this customer, so the
        // app is connected before the statuses change. After ten rounds it goes on anyway.
        for (int i = 0; i < 10 && app.server.socketsConnected(customerId) == 0; i++) AppDriver.settle();
        // Two cancellations in a row; the single entry in deleted shows the second one removes
        // nothing further.
        app.server.setOrderStatus(orderId, "DriverCanceled");
        AppDriver.settle();
        app.server.setOrderStatus(orderId, "SupportCanceled");
        AppDriver.settle();
        assertEquals(List.of(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 1)), calendar.deleted);
    }

    @Test
    public void aDeliveredDropoffShowsItsProofOfDelivery() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        synchronized (app.server.store()) {
            Records.Order o = app.server.order(orderId);
            // A PickedUp order whose only drop-off is marked Delivered with a photo and a driver
            // note, the case that gives the drop-off a proof of delivery.
            o.status = "PickedUp";
            o.dropoffs.get(0).addProperty("status", "Delivered");
            o.dropoffs.get(0).addProperty("podPhoto", "https://example.com/pod/" + orderId + ".jpeg");
            o.dropoffs.get(0).addProperty("driverDescription", "Left at the door");
        }
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        RecyclerView addresses = app.view(R.id.orderAddressesRcy);
        // Two rows, the pickup and the one drop-off, so row 1 is the delivered drop-off whose info
        // button is tapped.
        assertEquals(2, addresses.getAdapter().getItemCount());
        AppDriver.usable(addresses.getChildAt(1).findViewById(R.id.addressInfoImageView)).performClick();
        AppDriver.settle();

        ShowAddressInfoDialog info = details.addressInfoDialog;
        assertNotNull(info);
        // The dialog carries the drop-off's podPhoto and driverDescription from the record.
        assertEquals("https://example.com/pod/" + orderId + ".jpeg", info.podPhoto);
        assertEquals("Left at the door", info.note);
        ViewPager2 pages = info.requireView().findViewById(R.id.viewPager);
        // Two pages, and the second tab is titled proof of delivery.
        assertEquals(2, pages.getAdapter().getItemCount());
        TabLayout tabs = info.requireView().findViewById(R.id.tabLayout);
        assertEquals(app.activity.getString(R.string.proofOfDelivery), tabs.getTabAt(1).getText().toString());
    }
}
