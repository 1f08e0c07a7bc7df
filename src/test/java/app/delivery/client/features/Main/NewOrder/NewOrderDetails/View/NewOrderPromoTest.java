/*
 * Drives the promo sheet of the new-order screen against the app's server and checks both what the
 * screen shows and what the server records. Each test starts from a signed-in customer with 100 in
 * the wallet, opens the new-order screen through NewOrderScreen, and then types a code through
 * enterPromoCode. That helper opens the sheet, fills the field, presses save and settles. The
 * @After step closes the activity that NewOrderScreen launched before stopping the app.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.delivery.client.AppDriver;
import app.prefs.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ph.vroomvroom.R;
import stubserver.Records;

/** A promo code typed in the promo sheet of the new-order screen, checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderPromoTest {
    private AppDriver app;
    private String customerId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // NewOrderScreen.customer also stores the pickup place and the saved office that
        // NewOrderScreen.open walks through; without them there would be no saved-address row to
        // click on the way to the screen.
        customerId = NewOrderScreen.customer(app);
        app.server.addTurnover(customerId, 100, "Top-up");
    }

    @After
    public void stop() {
        // close() must run before app.stop(): a new-order screen left started stays on the event
        // bus and would take the next test's hand-over event.
        NewOrderScreen.close();
        app.stop();
    }

    private void enterPromoCode(NewOrderFragment screen, String code) {
        app.click(R.id.promoButton);
        // The fields below are looked up in this dialog rather than in the activity, so the sheet
        // has to be showing first.
        assertTrue(screen.bottomSheetDialog.isShowing());
        ((EditText) AppDriver.usable(screen.bottomSheetDialog.findViewById(R.id.promoCodeEditText))).setText(code);
        // settle() lets the server's check of the code finish, so callers can assert on the screen
        // right after.
        AppDriver.usable(screen.bottomSheetDialog.findViewById(R.id.savePromoCodeButton)).performClick();
        AppDriver.settle();
    }

    @Test
    public void validCodeDiscountsTheOrder() {
        String serviceId = app.server.addService("Courier", "Ondemand", false, false);
        app.server.setServicePricing(serviceId, 50, 0);
        app.server.addPromoCode("SAVE20", 20);
        NewOrderFragment screen = NewOrderScreen.open(app);
        assertEquals(ResourceUtils.formatPrice(50, "USD"), NewOrderScreen.text(app, R.id.priceTextView));

        // The code is typed in lower case, yet the server accepts it and the order stores it in
        // upper case (see the assertion on promoCode). Worked numbers: 20 % of 50 is 10 off, which
        // leaves 40.
        enterPromoCode(screen, "save20");
        assertFalse("the sheet closed", screen.bottomSheetDialog.isShowing());
        assertEquals(ResourceUtils.formatPrice(40, "USD"), NewOrderScreen.text(app, R.id.priceTextView));
        assertEquals(View.VISIBLE, app.view(R.id.parentPromo).getVisibility());
        assertEquals("20 %", NewOrderScreen.text(app, R.id.promoPercentTextView));
        TextView full = app.view(R.id.PromoAmountTextView);
        assertEquals(ResourceUtils.formatPrice(50, "USD"), full.getText().toString());
        // The full price stays visible but struck through, next to the discounted price.
        assertTrue((full.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        app.click(R.id.orderButton);
        assertEquals(R.id.orderDetails, app.destination());
        Records.Order order = app.server.order(app.server.orderIds(customerId).get(0));
        assertEquals("SAVE20", order.promoCode);
        // The stored discount is the amount taken off, 50 × 20 % = 10, not the percentage.
        assertEquals(10.0, order.promoAmount, 0.001);
    }

    @Test
    public void unknownCodeShowsTheServersError() {
        String serviceId = app.server.addService("Parcel", "PickupDelivery", false, false);
        app.server.setServicePricing(serviceId, 50, 0);
        NewOrderFragment screen = NewOrderScreen.open(app);

        enterPromoCode(screen, "NOPE");
        // The toast carries the server's own message for an unknown code.
        assertEquals("This promo code is not valid", ShadowToast.getTextOfLatestToast());
        assertTrue("the sheet stays open to fix the code", screen.bottomSheetDialog.isShowing());
        // A rejected code leaves promoCode empty, so neither the price nor the promo row changes.
        assertEquals("", screen.promoCode);
        assertEquals(ResourceUtils.formatPrice(50, "USD"), NewOrderScreen.text(app, R.id.priceTextView));
        assertEquals(View.GONE, app.view(R.id.parentPromo).getVisibility());
    }
}
