package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;
import stubserver.StubServer;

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
        customerId = app.server.addCustomer("9123456789", "Ana", "Cruz", "ana@example.com");
        RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("customerId", customerId)
                .putString("accessToken", app.server.customer(customerId).accessToken)
                .putString("refreshToken", app.server.customer(customerId).refreshToken)
                .commit();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A cash on-demand order placed with the server (as the app's create call does). */
    private String placeOrder(String serviceId) throws Exception {
        String vehicleTypeId = app.server.addVehicleType(serviceId, "Bike", 5, 1);
        String body = "{\"customerId\":\"" + customerId + "\",\"service\":{\"id\":\"" + serviceId + "\",\"options\":[]},"
                + "\"pickup\":{\"address\":\"10 Downing Street\",\"coordinates\":[0.1276,51.5072]},"
                + "\"dropoffs\":[{\"address\":\"221B Baker Street\",\"coordinates\":[-0.1585,51.5237]}],"
                + "\"vehicleType\":{\"id\":\"" + vehicleTypeId + "\"},"
                + "\"promoCode\":\"\",\"isScheduled\":false,\"paymentMethod\":\"Cash\",\"paymentSide\":\"Sender\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + StubServer.API.substring(1) + "/order/ondemand/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + app.server.customer(customerId).accessToken);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return app.server.orderIds(customerId).get(0);
    }

    @Test
    public void cancelAnOrderFromTheOrdersTabWithAReason() throws Exception {
        String orderId = placeOrder(app.server.addService("Courier", "Ondemand", false, false));
        app.launch();
        AppDriver.settle();

        RecyclerView tabs = app.view(R.id.tabLayout);
        tabs.getChildAt(1).performClick();
        // The list loads once the tab's entrance animation has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.settle();
        RecyclerView orders = app.view(R.id.ordersRcy);
        assertEquals(1, orders.getAdapter().getItemCount());
        orders.getChildAt(0).performClick();
        AppDriver.settle();
        assertEquals(R.id.orderDetails, app.destination());
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        assertEquals(orderId, details.orderId);

        app.click(R.id.cancelButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton).performClick();
        AppDriver.settle();
        assertEquals("CustomerCanceled", app.server.order(orderId).status);
        assertNotNull(details.cancelReasonDialog);
        RadioGroup reasons = details.cancelReasonDialog.requireView().findViewById(R.id.reasonsRadioGroup);
        ((RadioButton) reasons.getChildAt(0)).performClick();
        details.cancelReasonDialog.requireView().findViewById(R.id.submitButton).performClick();
        AppDriver.settle();
        assertNotNull(app.server.order(orderId).cancellationReasonId);
    }
}
