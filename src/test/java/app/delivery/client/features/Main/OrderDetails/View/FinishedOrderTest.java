/*
 * Tests an on-demand order that becomes Done while its details are open. Setup places the order,
 * assigns a driver and opens the details with the arrival estimate showing. It then sets the
 * status on the server and polls until the screen's lastStatus reads Done. It checks that feedback
 * and order-again are offered, and that both the estimate view and its timer are gone. The two
 * tests start from that state: one sends a rating and a comment, the other opens a new order with
 * the order's addresses.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/**
 * An on-demand order delivered while its details are open: its arrival estimate goes away, and
 * the customer rates the driver, or orders the same again from the new-order screen with the
 * order's addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishedOrderTest {
    private AppDriver app;
    private String orderId;
    private OrderDetailsFragment details;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        String customerId = ProfileTab.signIn(app);
        orderId = Orders.place(app, customerId, "Ondemand");
        app.server.assignDriver(orderId, "Ben Reyes", "9170000000", 51.51, -0.13);
        Orders.openFromOrdersTab(app, 0);
        details = (OrderDetailsFragment) app.screen();
        // The estimate must be showing before the status change, or the later check that it is
        // gone would prove nothing.
        assertEquals(View.VISIBLE, app.view(R.id.orderEstimatedTimeTextView).getVisibility());
        app.server.setOrderStatus(orderId, "Done");
        // Polls at most ten settle rounds, stopping once the screen has taken in the Done status.
        for (int i = 0; i < 10 && !"Done".equals(details.lastStatus); i++) AppDriver.settle();
        assertEquals(View.VISIBLE, app.view(R.id.feedbackTextView).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.orderAgainButton).getVisibility());
        // Delivered: no arrival estimate shown or asked for any more.
        assertEquals(View.GONE, app.view(R.id.orderEstimatedTimeTextView).getVisibility());
        assertNull(details.estimatedTimeTimer);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theCustomerRatesTheDriver() {
        app.click(R.id.feedbackTextView);
        assertTrue(details.feedbackDialog != null && details.feedbackDialog.isVisible());
        // Just opening the feedback dialog marks on the server that the customer saw the feedback
        // page, before anything is sent.
        assertTrue(app.server.order(orderId).hasFeedbackPageSeen);
        View dialog = details.feedbackDialog.requireView();
        ((ScaleRatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) AppDriver.usable(dialog.findViewById(R.id.commentEditText))).setText("Quick and careful");
        AppDriver.usable(dialog.findViewById(R.id.sendButton)).performClick();
        AppDriver.settle();
        // The rating 4 and the comment reach the server unchanged, and sending removes the dialog.
        assertEquals(4, app.server.order(orderId).customerRate);
        assertEquals("Quick and careful", app.server.order(orderId).customerRateText);
        assertTrue(!details.feedbackDialog.isAdded());
    }

    @Test
    public void orderAgainOpensANewOrderWithTheSameAddresses() {
        app.click(R.id.orderAgainButton);
        assertEquals(R.id.newOrderFragment, app.destination());
        NewOrderFragment newOrder = (NewOrderFragment) app.screen();
        // The new order's first and second addresses must match the placed order's pickup and
        // drop-off.
        assertEquals("10 Downing Street", newOrder.addresses.get(0).address);
        assertEquals("221B Baker Street", newOrder.addresses.get(1).address);
    }
}
