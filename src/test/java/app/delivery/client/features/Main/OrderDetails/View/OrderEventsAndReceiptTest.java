/*
 * Checks the two sheets on the order-details screen: a pickup-delivery order's timeline of events
 * and the receipt. Orders are placed through Orders and adjusted on the server before the details
 * open, so the screen loads the changed data. rowText reads a view from a laid-out row of a
 * sheet's list. The receipt tests check the order of the rows, which text view each row kind uses,
 * and when a surcharge row offers its info icon.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/** From an order's details: its timeline of events (a pickup-delivery order's), and its receipt with its surcharge and promo discount. */
@RunWith(RobolectricTestRunner.class)
public class OrderEventsAndReceiptTest {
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

    /**
     * getChildAt only returns attached children, so the row has to be laid out on screen.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void thePickupDeliveryTimelineListsTheOrdersEvents() throws Exception {
        String orderId = Orders.place(app, customerId, "PickupDelivery");
        app.server.assignDriver(orderId, "Ben Reyes", "9170000000", 51.51, -0.13);
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        assertEquals(View.VISIBLE, app.view(R.id.eventsTextView).getVisibility());
        app.click(R.id.eventsTextView);
        assertTrue(details.eventsDialog.isVisible());
        RecyclerView events = details.eventsDialog.requireView().findViewById(R.id.eventsRcy);
        // The list holds as many items as the server's order has events, and two of them are laid
        // out.
        assertEquals(app.server.order(orderId).events.size(), events.getAdapter().getItemCount());
        assertEquals(2, events.getChildCount());
        assertEquals("Order created", rowText(events, 0, R.id.titleTextView));
        assertEquals("Ben Reyes is on the way", rowText(events, 1, R.id.descriptionTextView));
    }

    @Test
    public void theReceiptShowsTheFeeASurchargeThePromoAndTheTotal() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        // A surcharge of 2.5 with a description, which the info sheet shows later.
        app.server.addSurcharge(orderId, "Waiting time", 2.5, "The driver waited 10 minutes");
        // The promo is written straight into the stored order under the store's lock, before the
        // details are opened so that they load it.
        synchronized (app.server.store()) {
            app.server.order(orderId).promoCode = "SAVE10";
            app.server.order(orderId).promoAmount = 1.0;
        }
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        // An on-demand order has no events timeline to offer.
        assertEquals(View.GONE, app.view(R.id.eventsTextView).getVisibility());
        app.click(R.id.receiptTextView);
        assertTrue(details.receiptDialog.isVisible());
        RecyclerView rows = details.receiptDialog.requireView().findViewById(R.id.receiptRcy);
        // Four rows: the fee, the surcharge, the promo and the total.
        assertEquals(4, rows.getChildCount());
        // Plain rows, a surcharge row, then the total in bold.
        assertEquals("Delivery fee", rowText(rows, 0, R.id.titleTotalTextView));
        assertEquals("Waiting time", rowText(rows, 1, R.id.titleSurchargeTextView));
        assertEquals("Promo SAVE10", rowText(rows, 2, R.id.titleTotalTextView));
        // The promo amount is shown as a deduction, with a leading minus sign.
        assertTrue(rowText(rows, 2, R.id.priceTotalTextView).startsWith("-"));
        assertEquals("Total", rowText(rows, 3, R.id.titleNormalTextView));

        // The surcharge's info opens its details.
        AppDriver.usable(rows.getChildAt(1).findViewById(R.id.infoImageView)).performClick();
        AppDriver.settle();
        // The surcharge sheet is reached through the receipt dialog's surchargeSheet field.
        SurchargeInfoBottomSheet sheet = details.receiptDialog.surchargeSheet;
        assertTrue(sheet.isVisible());
        assertEquals("The driver waited 10 minutes",
                ((TextView) sheet.requireView().findViewById(R.id.descriptionTextView)).getText().toString());
    }

    @Test
    public void aSurchargeWithoutADescriptionIsListedWithoutItsInfo() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        // A null description; no photo is given either.
        app.server.addSurcharge(orderId, "Waiting time", 2.5, null);
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        app.click(R.id.receiptTextView);
        assertTrue(details.receiptDialog.isVisible());
        RecyclerView rows = details.receiptDialog.requireView().findViewById(R.id.receiptRcy);
        // Three rows this time, since there is no promo: the fee, the surcharge and the total.
        assertEquals(3, rows.getChildCount());
        assertEquals("Waiting time", rowText(rows, 1, R.id.titleSurchargeTextView));
        // Neither a description nor a photo: nothing to show behind an info icon.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.infoImageView).getVisibility());
    }
}
