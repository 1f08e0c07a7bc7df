/*
 * Tests entering a promo code on an open order. Setup registers one code worth 10 on the test
 * server. enterCode places an order of the given type, opens its details and the promo dialog,
 * types the code and taps save. A known code typed in lower case is checked against the server's
 * stored code, the label and the shown price. An unknown code is checked against the error toast
 * and the unchanged order.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ph.vroomvroom.R;

/** A promo code added to an open order from its details: a known code is applied, an unknown one refused. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {
    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = ProfileTab.signIn(app);
        app.server.addPromoCode("SAVE10", 10);
    }

    @After
    public void stop() {
        app.stop();
    }

    private OrderDetailsFragment enterCode(String orderType, String code) throws Exception {
        Orders.place(app, customerId, orderType);
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        app.click(R.id.promoCodeTextView);
        assertTrue(details.promoCodeDialog.isShowing());
        ((EditText) AppDriver.usable(details.promoCodeDialog.findViewById(R.id.promoCodeEditText))).setText(code);
        AppDriver.usable(details.promoCodeDialog.findViewById(R.id.savePromoCodeButton)).performClick();
        AppDriver.settle();
        return details;
    }

    @Test
    public void aKnownCodeDiscountsAnOndemandOrder() throws Exception {
        // Typed as save10 but stored and shown as SAVE10, so matching ignores case and the stored
        // form is the server's.
        OrderDetailsFragment details = enterCode("Ondemand", "save10");
        String orderId = details.orderId;
        assertEquals("SAVE10", app.server.order(orderId).promoCode);
        // Success clears the details fragment's dialog reference, not just its visibility.
        assertEquals(null, details.promoCodeDialog);
        assertEquals("SAVE10", ((TextView) app.view(R.id.promoCodeTextView)).getText().toString());
        // The amount due is price minus the server's promo amount; for example a price of 25 with
        // a promo of 2.5 leaves 22.5, which the English pattern writes as "22.5" and the price
        // label must contain.
        double due = app.server.order(orderId).price - app.server.order(orderId).promoAmount;
        assertTrue(app.server.order(orderId).promoAmount > 0);
        String price = ((TextView) app.view(R.id.orderPriceTextView)).getText().toString();
        // The label text is passed as the assertion message, so a failure shows what was
        // displayed.
        assertTrue(price, price.contains(new java.text.DecimalFormat("#,##0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ENGLISH)).format(due)));
    }

    @Test
    public void anUnknownCodeOnAPickupDeliveryOrderShowsTheServersError() throws Exception {
        OrderDetailsFragment details = enterCode("PickupDelivery", "NOPE");
        assertEquals("This promo code is not valid", ShadowToast.getTextOfLatestToast());
        // On refusal the dialog stays open, loading is cleared and the server's code stays the
        // empty string.
        assertTrue(details.promoCodeDialog.isShowing());
        assertFalse(details.isLoading);
        assertEquals("", app.server.order(details.orderId).promoCode);
    }
}
