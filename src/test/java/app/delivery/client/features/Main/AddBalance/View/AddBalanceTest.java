/*
 * Robolectric tests of adding wallet balance. Each test signs a customer in, opens the profile tab
 * and taps the wallet text, which puts an AddBalanceDialog on the profile fragment. An amount is
 * typed or a preset tapped, Pay pressed and the confirmation accepted; when the server's config
 * has more than one gateway, a sheet then asks which one to use. The tests check the stub server's
 * payment request records, read while holding the store's monitor, along with the snackbar text
 * and the VIEW intent the app starts.
 */
package app.delivery.client.features.Main.AddBalance.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ph.vroomvroom.R;
import stubserver.AppConfig;
import stubserver.Records;

/** Add balance, from the profile tab's wallet: an amount, the settings' one gateway, the payment page opened. */
@RunWith(RobolectricTestRunner.class)
public class AddBalanceTest {
    private AppDriver app;
    /**
     * The signed-in customer's id, which every payment request in these tests must carry.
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
    public void amountWithTheOnlyGatewayOpensThePaymentPage() {
        ProfileFragment profile = ProfileTab.open(app);
        app.click(R.id.walletTextView);
        AddBalanceDialog dialog = profile.addBalanceDialog;
        assertNotNull(dialog);
        View root = dialog.getView();
        ((TextView) AppDriver.usable(root.findViewById(R.id.manualPriceEditText))).setText("50");
        AppDriver.usable(root.findViewById(R.id.payButton)).performClick();
        AppDriver.settle();
        // The latest dialog is the confirmation that Pay put up; its positive button sends the
        // request.
        AppDriver.usable(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();

        List<Records.PaymentRequest> requests;
        // The requests are copied while the store's monitor is held, and the assertions then run
        // on the copy.
        synchronized (app.server.store()) {
            requests = new ArrayList<>(app.server.records().paymentRequests.values());
        }
        // The default config has a single gateway, so no sheet is shown and exactly one request is
        // made with it.
        assertEquals(1, requests.size());
        assertEquals(id, requests.get(0).customerId);
        assertEquals(50.0, requests.get(0).amount, 0.001);
        assertEquals("stripe", requests.get(0).gateway);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The started intent opens the payment page for this request's id.
        assertEquals("https://pay.example.com/stripe/" + requests.get(0).id, opened.getDataString());
    }

    @Test
    public void aPresetAmountAndAGatewayPickedFromTheSheet() {
        // Two presets, plus a second gateway appended after the default one, so the sheet appears
        // and its row 1 is the added gateway.
        app.server.config().predefinedPaymentValues = new ArrayList<>(List.of(15.0, 30.0));
        app.server.config().payment.add(new AppConfig.PaymentGateway("PayPal", "paypal"));
        ProfileFragment profile = ProfileTab.open(app);
        app.click(R.id.walletTextView);
        RecyclerView amounts = profile.addBalanceDialog.getView().findViewById(R.id.predefinedRcy);
        assertEquals(2, amounts.getChildCount());
        View second = amounts.getChildAt(1);
        // The row's text need only contain 30, not equal it.
        assertTrue(((TextView) second.findViewById(R.id.amountTextView)).getText().toString().contains("30"));
        AppDriver.usable(second).performClick();
        AppDriver.settle();
        AppDriver.usable(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();

        RecyclerView gateways = profile.addBalanceDialog.paymentGatewaySheet.getView().findViewById(R.id.listBottomsheetRcy);
        assertEquals(2, gateways.getChildCount());
        assertEquals("PayPal", ((TextView) gateways.getChildAt(1).findViewById(R.id.nameTextView)).getText().toString());
        AppDriver.usable(gateways.getChildAt(1)).performClick();
        AppDriver.settle();
        synchronized (app.server.store()) {
            // Only one request exists, so the iterator's first value is that request; both the 30
            // preset and the gateway picked in row 1 must reach it.
            Records.PaymentRequest request = app.server.records().paymentRequests.values().iterator().next();
            assertEquals(30.0, request.amount, 0.001);
            assertEquals("paypal", request.gateway);
        }
    }

    @Test
    public void anEmptyAmountAsksNothingAndAZeroAmountIsRefusedByTheServer() {
        ProfileFragment profile = ProfileTab.open(app);
        // The location permission request of the app's start is not this job's.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        app.click(R.id.walletTextView);
        AddBalanceDialog dialog = profile.addBalanceDialog;
        View root = dialog.getView();
        ((TextView) AppDriver.usable(root.findViewById(R.id.manualPriceEditText))).setText("  ");
        AppDriver.usable(root.findViewById(R.id.payButton)).performClick();
        AppDriver.settle();
        assertNull(dialog.confirmDialog);

        ((TextView) AppDriver.usable(root.findViewById(R.id.manualPriceEditText))).setText("0");
        AppDriver.usable(root.findViewById(R.id.payButton)).performClick();
        AppDriver.settle();
        AppDriver.usable(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();
        synchronized (app.server.store()) {
            assertTrue(app.server.records().paymentRequests.isEmpty());
        }
        assertEquals("amount must be more than zero", ((TextView) dialog.snackbar.getView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
