/*
 * Tests changing an open order's payment method through the payment sheet on its details.
 * payByWallet places an order of the given type, opens it from the orders tab and opens the sheet.
 * It checks the sheet's starting state, then picks the wallet and saves. The tests differ in
 * whether the customer's balance can cover the order. With a top-up on the ledger, the change
 * reaches the server and the details show it. With none, the change endpoint is never called and
 * the sheet opens a top-up dialog inside itself.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;
import app.prefs.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/**
 * An open order's payment changed to the wallet from its details, which then show it, and the sheet
 * opens on it again; a wallet too low for it asks for a top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePaymentTest {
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

    private PaymentMethodDialog payByWallet(String orderType) throws Exception {
        Orders.place(app, customerId, orderType);
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        app.click(R.id.paymentMethodTextView);
        // The dialog is read from the details fragment after the tap, and every later check on the
        // sheet goes through this one instance.
        PaymentMethodDialog dialog = details.paymentMethodDialog;
        assertTrue(dialog.isVisible());
        // The sheet starts on the order's cash payment, offers only what its service allows (no
        // receiver cash) and shows the balance in the settings' currency.
        View sheet = dialog.requireView();
        assertTrue(((RadioButton) sheet.findViewById(R.id.cashRadioButton)).isChecked());
        assertEquals(View.GONE, sheet.findViewById(R.id.receiverRadioButton).getVisibility());
        // The balance line must equal the shared price formatter applied to the server's balance
        // with USD, so a change in either side shows up here.
        assertEquals(ResourceUtils.formatPrice(app.server.customer(customerId).balance, "USD"),
                ((TextView) sheet.findViewById(R.id.balanceTextView)).getText().toString());
        AppDriver.usable(sheet.findViewById(R.id.walletRadioButton)).performClick();
        AppDriver.usable(sheet.findViewById(R.id.saveButton)).performClick();
        AppDriver.settle();
        return dialog;
    }

    @Test
    public void anOndemandOrderIsPaidFromTheWallet() throws Exception {
        // Adds 100 to the customer's ledger before the order is placed, so the wallet can pay;
        // afterwards the balance is expected to have dropped below 100.
        app.server.addTurnover(customerId, 100, "Top-up");
        PaymentMethodDialog dialog = payByWallet("Ondemand");
        String orderId = ((OrderDetailsFragment) app.screen()).orderId;
        assertEquals("Wallet", app.server.order(orderId).paymentMethod);
        assertTrue(app.server.customer(customerId).balance < 100);
        // A successful save dismisses the sheet, and reopening it starts on the wallet.
        assertFalse(dialog.isAdded());
        assertEquals("Wallet", ((TextView) app.view(R.id.paymentMethodTextView)).getText().toString());
        app.click(R.id.paymentMethodTextView);
        View sheet = ((OrderDetailsFragment) app.screen()).paymentMethodDialog.requireView();
        assertTrue(((RadioButton) sheet.findViewById(R.id.walletRadioButton)).isChecked());
    }

    @Test
    public void aWalletTooLowForAPickupDeliveryOrderOffersATopUp() throws Exception {
        // No top-up here, so the wallet holds whatever the server starts the customer with, which
        // the test expects to be too low for this order.
        PaymentMethodDialog dialog = payByWallet("PickupDelivery");
        String orderId = ((OrderDetailsFragment) app.screen()).orderId;
        assertEquals("Cash", app.server.order(orderId).paymentMethod);
        // Zero calls to the change-payment endpoint means the screen refused before asking the
        // server.
        assertEquals(0, app.server.callCount("/order/pickup-delivery/change-payment"));
        // The top-up dialog is a child of the sheet, found by simple class name; the sheet stays
        // visible under it.
        Fragment topUp = dialog.getChildFragmentManager().getFragments().get(0);
        assertEquals("AddBalanceDialog", topUp.getClass().getSimpleName());
        assertTrue(dialog.isVisible());
    }
}
