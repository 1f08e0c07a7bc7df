/*
 * Checks the orders history reached from the profile tab. Orders are placed and then marked Done
 * on the stub server so that they count as finished. The tests check paging by scroll until a
 * short page, that scrolling again after that sends no request, that pull-to-refresh picks up a
 * newly finished order and clears its spinner, and that tapping a row opens that order's details.
 * The open helper waits for the first page before handing back the fragment.
 */
package app.delivery.client.features.Main.Main.Profile.OrdersHistory.View;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;

/** Orders history, from the profile tab: finished orders page by page, pull to refresh, a row opens its order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersHistoryTest {
    private AppDriver app;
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

    /**
     * Places an order and immediately marks it Done on the server, returning its id.
     */
    private String finishedOrder() throws Exception {
        String orderId = Orders.place(app, id, "Ondemand");
        app.server.setOrderStatus(orderId, "Done");
        return orderId;
    }

    /**
     * Navigates to the history screen and returns the fragment once its first page has been
     * requested and settled.
     */
    private OrdersHistoryFragment open() {
        ProfileTab.open(app);
        app.click(R.id.orderHistoryTextView);
        assertEquals(R.id.orderHistoryFragment, app.destination());
        // The first page is asked for once the screen's entrance animation has run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        return (OrdersHistoryFragment) app.screen();
    }

    @Test
    public void scrollingLoadsTheNextPageAndStopsAfterTheLast() throws Exception {
        // Ids of every order placed, compared later against what the screen holds.
        java.util.Set<String> placed = new java.util.HashSet<>();
        for (int i = 0; i < 16; i++) placed.add(finishedOrder());
        OrdersHistoryFragment history = open();
        RecyclerView list = history.getView().findViewById(R.id.ordersRcy);
        // Pages of 15: the second, short, is the last.
        list.scrollBy(0, 100000);
        AppDriver.settle();
        list.scrollBy(0, 100000);
        AppDriver.settle();
        // Two calls: the first page on open and the second, short, page on the first scroll; the
        // second scroll finds nothing more to load.
        assertEquals(2, app.server.callCount("/order/history/"));
        assertEquals(16, history.adapter.getItemCount());
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (app.model.OrderModel2 o : history.orders) shown.add(o.getId());
        // Sixteen items matching the sixteen distinct ids placed means no order is missing or
        // shown twice.
        assertEquals(placed, shown);

        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        AppDriver.settle();
        // Scrolling again after the short last page still leaves the count at two.
        assertEquals(2, app.server.callCount("/order/history/"));
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshShowsANewlyFinishedOrderAndARowOpensIt() throws Exception {
        finishedOrder();
        OrdersHistoryFragment history = open();
        // Only one finished order exists before refresh.
        assertEquals(1, history.adapter.getItemCount());

        String newest = finishedOrder();
        AppDriver.pullToRefresh(history.getView().findViewById(R.id.swipeRefreshLayout));
        assertEquals(2, history.adapter.getItemCount());
        // The refresh spinner is turned off once the new page has arrived.
        assertEquals(false, ((SwipeRefreshLayout) history.getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        RecyclerView list = history.getView().findViewById(R.id.ordersRcy);
        // Position 0 holds the most recently finished order, which the details screen must
        // receive.
        AppDriver.usable(list.findViewHolderForAdapterPosition(0).itemView).performClick();
        AppDriver.settle();
        assertEquals(R.id.orderDetails, app.destination());
        assertEquals(newest, ((OrderDetailsFragment) app.screen()).orderId);
    }
}
