/*
 * Drives a signed-in app to its orders tab and checks that live socket updates reach the list. One
 * test moves an existing order to PickedUp on the stub server and waits for the row's colour to
 * change. The other creates an order only after the tab is open and waits for it to appear. Both
 * tests first poll until the customer's socket is connected, because the updates under test travel
 * over it. Each test gets a fresh AppDriver and sign-in, and the driver is stopped afterwards.
 */
package app.delivery.client.features.Main.Main.Orders.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;

/**
 * Signed in, on the orders tab, the app follows its order over the socket: when the server moves
 * the order on, the socket's order-updated event reaches the app and the row takes the new status
 * and its text.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusLiveTest {
    private AppDriver app;
    /**
     * Id returned by sign-in; used both to place orders and to count this customer's open sockets
     * on the stub server.
     */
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

    /**
     * Places an "Ondemand" order for the signed-in customer and returns the server's id for it.
     */
    private String makeOrder() throws Exception {
        return Orders.place(app, customerId, "Ondemand");
    }

    /**
     * Reads the first laid-out child of the orders list. It only works once at least one row is on
     * screen; with none, getChildAt(0) is null and the lookup throws.
     */
    private TextView statusOfFirstRow() {
        RecyclerView list = app.view(R.id.ordersRcy);
        return list.getChildAt(0).findViewById(R.id.orderStatusTextView);
    }

    @Test
    public void anOrderStatusChangeReachesTheOrdersTab() throws Exception {
        String orderId = makeOrder();
        app.launch();
        RecyclerView tabs = app.view(R.id.tabLayout);
        // Child 1 of the tab strip is the orders tab, so this switches the screen to the list
        // under test.
        AppDriver.usable(tabs.getChildAt(1)).performClick();
        // Advances the main looper's clock by two seconds so posts delayed by up to that long run
        // before the socket is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        // Polls at most ten settle rounds and stops as soon as a socket is seen. The next
        // assertion then demands exactly one connection, not merely some.
        for (int i = 0; i < 10 && app.server.socketsConnected(customerId) == 0; i++) AppDriver.settle();
        assertEquals(1, app.server.socketsConnected(customerId));
        assertEquals("Looking for a driver", statusOfFirstRow().getText().toString());

        // Changes the status on the server side only; the app has to learn of it through the
        // socket push.
        app.server.setOrderStatus(orderId, "PickedUp");
        int picked = ContextCompat.getColor(app.activity, R.color.pickedupStatus);
        // Waits on the text colour of the first row, up to ten rounds. The assertions below still
        // run if the colour never arrives, so a missing push fails there.
        for (int i = 0; i < 10 && statusOfFirstRow().getCurrentTextColor() != picked; i++) AppDriver.settle();

        // The orders list fragment lives in the current screen's child fragment manager under
        // fragmentContainer, so its model can be read directly.
        OrdersFragment orders = (OrdersFragment) app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("PickedUp", orders.orders.get(0).getStatus());
        assertEquals(orderId, orders.orders.get(0).getId());
        assertTrue(statusOfFirstRow().getCurrentTextColor() == picked);
        assertEquals("The parcel was picked up", statusOfFirstRow().getText().toString());
    }

    @Test
    public void anOrderCreatedOnTheServerJoinsTheOrdersTab() throws Exception {
        app.launch();
        RecyclerView tabs = app.view(R.id.tabLayout);
        AppDriver.usable(tabs.getChildAt(1)).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        for (int i = 0; i < 10 && app.server.socketsConnected(customerId) == 0; i++) AppDriver.settle();
        OrdersFragment orders = (OrdersFragment) app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        // No order exists yet, so the list must start empty before the server creates one.
        assertEquals(0, orders.orders.size());

        String orderId = makeOrder();
        // Waits up to ten settle rounds for the pushed order to land in the fragment's model.
        for (int i = 0; i < 10 && orders.orders.isEmpty(); i++) AppDriver.settle();
        assertEquals(1, orders.orders.size());
        assertEquals(orderId, orders.orders.get(0).getId());
        assertEquals("Looking for a driver", statusOfFirstRow().getText().toString());
    }
}
