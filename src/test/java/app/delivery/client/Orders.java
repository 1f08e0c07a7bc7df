package app.delivery.client;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;
import stubserver.StubServer;

/** Places orders with the server stand-in as the app's create call does, and opens them in the app. */
public final class Orders {
    private Orders() {
    }

    /** A cash order of the given type ("Ondemand" or "PickupDelivery") by bike; returns its id. */
    public static String place(AppDriver app, String customerId, String orderType) throws Exception {
        String serviceId = app.server.addService("Courier", orderType, false, true);
        String vehicleTypeId = app.server.addVehicleType(serviceId, "Bike", 5, 1);
        String path = "Ondemand".equals(orderType) ? "/order/ondemand/" : "/order/pickup-delivery/";
        String body = "{\"customerId\":\"" + customerId + "\",\"service\":{\"id\":\"" + serviceId + "\",\"options\":[]},"
                + "\"vehicleType\":{\"id\":\"" + vehicleTypeId + "\"},"
                + "\"pickup\":{\"address\":\"10 Downing Street\",\"coordinates\":[-0.1276,51.5034]},"
                + ("Ondemand".equals(orderType) ? "\"dropoffs\":[" : "\"dropoff\":")
                + "{\"address\":\"221B Baker Street\",\"coordinates\":[-0.1585,51.5237]}"
                + ("Ondemand".equals(orderType) ? "]," : ",")
                + "\"promoCode\":\"\",\"isScheduled\":false,\"paymentMethod\":\"Cash\",\"paymentSide\":\"Sender\"}";
        List<String> before = app.server.orderIds(customerId);
        HttpResponse<String> res = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create(app.server.baseUrl() + StubServer.API.substring(1) + path))
                .header("Authorization", "Bearer " + app.server.customer(customerId).accessToken)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(res.body(), 200, res.statusCode());
        List<String> ids = app.server.orderIds(customerId);
        ids.removeAll(before);
        return ids.get(0);
    }

    /** Launches the app and opens the orders tab. */
    public static void openOrdersTab(AppDriver app) {
        app.launch();
        RecyclerView tabs = app.view(R.id.tabLayout);
        AppDriver.usable(tabs.getChildAt(1)).performClick();
        // The list loads once the tab's entrance animation has run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
    }

    /** Launches the app, opens the orders tab and taps the order in the given row. */
    public static void openFromOrdersTab(AppDriver app, int row) {
        openOrdersTab(app);
        RecyclerView orders = app.view(R.id.ordersRcy);
        AppDriver.usable(orders.getChildAt(row)).performClick();
        AppDriver.settle();
    }
}
