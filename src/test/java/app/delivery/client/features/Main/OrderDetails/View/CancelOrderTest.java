/*
 * Tests cancelling an order from its details screen. Each test signs in, places an on-demand order
 * through the test server and opens it from the first row of the orders tab. Cancelling means
 * tapping the cancel button, then the positive button of the latest dialog. The first test follows
 * a successful cancel into the reason dialog and checks that the server stores a reason id. The
 * second changes the order on the server first, then checks that the refusal leaves the screen out
 * of its cancelling state.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ph.vroomvroom.R;

/**
 * An order placed with the server shows in the orders tab; tapping it opens its details, and the
 * customer cancels it there and gives a reason, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {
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

    @Test
    public void cancelAnOrderFromTheOrdersTabWithAReason() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        Orders.openFromOrdersTab(app, 0);
        assertEquals(R.id.orderDetails, app.destination());
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        // Confirms the details screen holds the order just placed, not some other row.
        assertEquals(orderId, details.orderId);

        app.click(R.id.cancelButton);
        AppDriver.usable(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();
        // The status is checked right after confirming, before any reason is given, so the cancel
        // does not wait for the reason dialog.
        assertEquals("CustomerCanceled", app.server.order(orderId).status);
        assertNotNull(details.cancelReasonDialog);
        RadioGroup reasons = details.cancelReasonDialog.requireView().findViewById(R.id.reasonsRadioGroup);
        // Any reason will do: the first radio button is chosen and only the presence of a reason
        // id is checked.
        AppDriver.usable(((RadioButton) reasons.getChildAt(0))).performClick();
        AppDriver.usable(details.cancelReasonDialog.requireView().findViewById(R.id.submitButton)).performClick();
        AppDriver.settle();
        assertNotNull(app.server.order(orderId).cancellationReasonId);
    }

    @Test
    public void anOrderPickedUpMeanwhileCannotBeCancelled() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        // The driver picks the parcel up before the screen hears of it.
        synchronized (app.server.store()) {
            app.server.order(orderId).status = "PickedUp";
        }
        app.click(R.id.cancelButton);
        AppDriver.usable(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();
        assertEquals("The order was picked up and can no longer be cancelled", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the server status unchanged, clears the screen's cancelling flag and
        // hides its spinner.
        assertEquals("PickedUp", app.server.order(orderId).status);
        assertFalse(details.isCancelling);
        assertEquals(View.GONE, app.view(R.id.cancelProgressBar).getVisibility());
    }
}
