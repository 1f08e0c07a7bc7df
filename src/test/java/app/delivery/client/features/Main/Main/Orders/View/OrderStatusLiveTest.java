package app.delivery.client.features.Main.Main.Orders.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;
import stubserver.StubServer;

/**
 * Signed in, on the orders tab, the app follows its order over the socket: when the server moves
 * the order on, the socket's order-updated event reaches the app and the row takes the new status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusLiveTest {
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

    /** An on-demand cash order (by bike) made through the stand-in's REST call; returns its id. */
    private String makeOrder() throws Exception {
        String serviceId = app.server.addService("Courier", "Ondemand", false, true);
        String vehicleTypeId = app.server.addVehicleType(serviceId, "Bike", 5, 1);
        String body = "{\"customerId\":\"" + customerId + "\",\"service\":{\"id\":\"" + serviceId + "\"},"
                + "\"vehicleType\":{\"id\":\"" + vehicleTypeId + "\"},"
                + "\"pickup\":{\"address\":\"10 Downing Street\",\"coordinates\":[-0.1276,51.5034]},"
                + "\"dropoffs\":[{\"address\":\"221B Baker Street\",\"coordinates\":[-0.1585,51.5237]}],"
                + "\"paymentMethod\":\"Cash\",\"paymentSide\":\"Sender\"}";
        HttpResponse<String> res = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create(app.server.baseUrl() + StubServer.API.substring(1) + "/order/ondemand/"))
                .header("Authorization", "Bearer " + app.server.customer(customerId).accessToken)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(res.body(), 200, res.statusCode());
        return app.server.orderIds(customerId).get(0);
    }

    private TextView statusOfFirstRow() {
        RecyclerView list = app.view(R.id.ordersRcy);
        return list.getChildAt(0).findViewById(R.id.orderStatusTextView);
    }

    @Test
    public void anOrderStatusChangeReachesTheOrdersTab() throws Exception {
        String orderId = makeOrder();
        app.launch();
        RecyclerView tabs = app.view(R.id.tabLayout);
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        for (int i = 0; i < 10 && app.server.socketsConnected(customerId) == 0; i++) AppDriver.settle();
        assertEquals(1, app.server.socketsConnected(customerId));
        assertEquals("Looking for a driver", statusOfFirstRow().getText().toString());

        app.server.setOrderStatus(orderId, "PickedUp");
        int picked = ContextCompat.getColor(app.activity, R.color.pickedupStatus);
        for (int i = 0; i < 10 && statusOfFirstRow().getCurrentTextColor() != picked; i++) AppDriver.settle();

        OrdersFragment orders = (OrdersFragment) app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("PickedUp", orders.orders.get(0).getStatus());
        assertEquals(orderId, orders.orders.get(0).getId());
        assertTrue(statusOfFirstRow().getCurrentTextColor() == picked);
    }

    @Test
    public void anOrderCreatedOnTheServerJoinsTheOrdersTab() throws Exception {
        app.launch();
        RecyclerView tabs = app.view(R.id.tabLayout);
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        for (int i = 0; i < 10 && app.server.socketsConnected(customerId) == 0; i++) AppDriver.settle();
        OrdersFragment orders = (OrdersFragment) app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(0, orders.orders.size());

        String orderId = makeOrder();
        for (int i = 0; i < 10 && orders.orders.isEmpty(); i++) AppDriver.settle();
        assertEquals(1, orders.orders.size());
        assertEquals(orderId, orders.orders.get(0).getId());
    }
}
