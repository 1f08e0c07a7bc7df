/*
 * Checks how a new order's payment method is chosen and what the server records for it. Each test
 * starts from a signed-in customer and an on-demand service priced at 50. It changes service flags
 * in the server's JSON through setting(), then opens the new-order screen and reads the chosen
 * method from paymentTypeTextView. createdOrder() presses order, expects the details screen and
 * fetches the customer's first order from the server. paymentSheet() finds the open
 * PaymentMethodDialog among the screen's child fragments, or returns null when none is added.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;
import stubserver.Records;

/** How a new order is paid: the payment sheet, the wallet's balance, cash on delivery. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodTest {
    private AppDriver app;
    private String customerId;
    private String serviceId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = NewOrderScreen.customer(app);
        serviceId = app.server.addService("Courier", "Ondemand", false, false);
        // The price of 50 is what the wallet balance is measured against: 100 covers it, while no
        // top-up leaves 0.
        app.server.setServicePricing(serviceId, 50, 0);
    }

    @After
    public void stop() {
        NewOrderScreen.close();
        app.stop();
    }

    private void setting(String name, boolean value) {
        // The edit holds the server store's lock, so it does not interleave with other code that
        // locks the same store.
        synchronized (app.server.store()) {
            // Every test calls this before NewOrderScreen.open, so the app already sees the
            // changed flag when it loads the service.
            app.server.serviceJson(serviceId).getAsJsonObject("setting").addProperty(name, value);
        }
    }

    private Records.Order createdOrder() {
        app.click(R.id.orderButton);
        assertEquals(R.id.orderDetails, app.destination());
        // get(0) relies on this customer having exactly one order, the one just placed.
        return app.server.order(app.server.orderIds(customerId).get(0));
    }

    private PaymentMethodDialog paymentSheet(NewOrderFragment screen) {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            // The isAdded() check skips a sheet that is no longer attached; a null result means no
            // sheet is open.
            if (f instanceof PaymentMethodDialog && f.isAdded()) return (PaymentMethodDialog) f;
        }
        return null;
    }

    @Test
    public void receiverPaysIsChosenInThePaymentSheet() {
        setting("enableReceiverCash", true);
        // A balance of 100 covers the price of 50, so the screen starts on Wallet.
        app.server.addTurnover(customerId, 100, "Top-up");
        NewOrderFragment screen = NewOrderScreen.open(app);
        assertEquals("Wallet", NewOrderScreen.text(app, R.id.paymentTypeTextView));

        app.click(R.id.parentPaymentMethod);
        PaymentMethodDialog sheet = paymentSheet(screen);
        assertTrue("the payment sheet is open", sheet != null);
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.receiverRadioButton).getVisibility());
        AppDriver.usable(sheet.getView().findViewById(R.id.receiverRadioButton)).performClick();
        AppDriver.usable(sheet.getView().findViewById(R.id.saveButton)).performClick();
        AppDriver.settle();
        assertEquals("Receiver pays", NewOrderScreen.text(app, R.id.paymentTypeTextView));

        Records.Order order = createdOrder();
        assertEquals("Cash", order.paymentMethod);
        assertEquals("Receiver", order.paymentSide);
        // The balance is still 100: with the receiver paying cash, the wallet is not charged.
        assertEquals(100.0, app.server.customer(customerId).balance, 0.001);
    }

    @Test
    public void lowBalanceFallsBackToCash() {
        // No top-up here, so the balance of 0 is below the price of 50 and the screen falls back
        // to cash paid by the sender.
        NewOrderScreen.open(app);
        assertEquals("Cash", NewOrderScreen.text(app, R.id.paymentTypeTextView));

        Records.Order order = createdOrder();
        assertEquals("Cash", order.paymentMethod);
        assertEquals("Sender", order.paymentSide);
    }

    @Test
    public void lowBalanceWithoutSenderCashOpensThePaymentSheet() {
        // With sender cash turned off there is no fallback: the screen stays on Wallet, shows the
        // low-balance note, and pressing order opens the sheet instead of creating an order.
        setting("isCashBySenderActive", false);
        NewOrderFragment screen = NewOrderScreen.open(app);
        assertEquals("Wallet", NewOrderScreen.text(app, R.id.paymentTypeTextView));
        assertEquals("Your balance is too low", NewOrderScreen.text(app, R.id.paymentMethodDescTextView));

        app.click(R.id.orderButton);
        assertEquals(R.id.newOrderFragment, app.destination());
        assertEquals(0, app.server.orderIds(customerId).size());
        PaymentMethodDialog sheet = paymentSheet(screen);
        assertTrue("the payment sheet is offered", sheet != null);
        // The sheet offered here hides the cash choice, because sender cash is off.
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.cashRadioButton).getVisibility());
    }

    @Test
    public void cashOnDeliveryAmountIsSent() {
        setting("isCODActive", true);
        NewOrderFragment screen = NewOrderScreen.open(app);
        assertEquals(View.VISIBLE, app.view(R.id.codParent).getVisibility());
        app.click(R.id.orderButton);
        // With cash on delivery turned on but no amount entered, pressing order creates nothing.
        assertEquals("no order without the amount", 0, app.server.orderIds(customerId).size());

        app.click(R.id.codParent);
        EnterCodAmountSheetDialog sheet = null;
        // Unlike paymentSheet(), this loop has no isAdded() check; the last matching fragment is
        // the one used.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof EnterCodAmountSheetDialog) sheet = (EnterCodAmountSheetDialog) f;
        }
        assertTrue("the amount sheet is open", sheet != null);
        ((EditText) AppDriver.usable(sheet.getView().findViewById(R.id.codAmountEditText))).setText("15.5");
        AppDriver.usable(sheet.getView().findViewById(R.id.submitCodAmountButton)).performClick();
        AppDriver.settle();
        assertEquals(View.VISIBLE, app.view(R.id.codAmountTextView).getVisibility());
        assertTrue(NewOrderScreen.text(app, R.id.codAmountTextView).contains("15.5"));

        // The amount typed as text, 15.5, reaches the server as the number 15.5.
        assertEquals(15.5, createdOrder().codAmount, 0.001);
    }

    /** A card saved earlier (listed once the user opened the payment methods of the profile). */
    @Test
    public void savedCardIsChosenInThePaymentSheet() {
        String cardId = app.server.addCard(customerId, "visa", "4242", "12", "2030");
        NewOrderScreen.launch(app);
        // Tab index 2 is the profile tab; the next lines cast its content to ProfileFragment.
        RecyclerView tabs = app.view(R.id.tabLayout);
        AppDriver.usable(tabs.getChildAt(2)).performClick();
        AppDriver.settle();
        // The saved cards load on the Payment methods screen only; the profile keeps its row hidden,
        // so the screen opens through the profile's own menu handler (as in PaymentMethodsTest).
        ((ProfileFragment) app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer)).handleMenuItem("PaymentMethods");
        AppDriver.settle();
        assertEquals(R.id.paymentMethodsFragment, app.destination());
        // Back from the payment methods screen returns to the profile. The next lines select tab
        // 0, the services list, so that fromServices can start from there.
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle();
        tabs = app.view(R.id.tabLayout);
        AppDriver.usable(tabs.getChildAt(0)).performClick();
        AppDriver.settle();
        NewOrderFragment screen = NewOrderScreen.fromServices(app);

        app.click(R.id.parentPaymentMethod);
        PaymentMethodDialog sheet = paymentSheet(screen);
        assertTrue("the payment sheet is open", sheet != null);
        // The service has no receiver cash: the sheet does not offer it.
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.receiverRadioButton).getVisibility());
        // Card rows carry the card id as their view tag, so the saved card is found by the id the
        // server returned.
        AppDriver.usable(sheet.getView().findViewWithTag(cardId)).performClick();
        AppDriver.usable(sheet.getView().findViewById(R.id.saveButton)).performClick();
        AppDriver.settle();
        // The chosen card is labelled by the number text it was saved with.
        assertEquals("4242", NewOrderScreen.text(app, R.id.paymentTypeTextView));

        Records.Order order = createdOrder();
        assertEquals("Card", order.paymentMethod);
        assertEquals(cardId, order.paymentMethodId);
    }
}
