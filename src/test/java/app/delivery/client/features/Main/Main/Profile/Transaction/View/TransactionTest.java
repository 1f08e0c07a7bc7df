/*
 * Checks the wallet turnover list under the profile tab against turnovers seeded on the server.
 * One test seeds two turnovers and checks which is shown first. The other seeds sixteen and
 * scrolls to the end so the list loads further pages. It then counts requests to the turnovers
 * endpoint to show that loading stops once a page comes back empty.
 */
package app.delivery.client.features.Main.Main.Profile.Transaction.View;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/** Transactions, from the profile tab: the wallet turnovers from the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {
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

    @Test
    public void listsTheWalletTurnoversNewestFirst() {
        app.server.addTurnover(id, 200, "Wallet top-up");
        // Added after the top-up, so finding it in the first row shows newest-first order.
        app.server.addTurnover(id, -35, "Order payment");
        ProfileTab.open(app);
        app.click(R.id.transactionTextView);
        assertEquals(R.id.transactionFragment, app.destination());
        RecyclerView list = app.screen().getView().findViewById(R.id.transactionRcy);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both rows must be laid out as child views, not only counted by the adapter.
        assertEquals(2, list.getChildCount());
        assertEquals("Order payment", ((TextView) list.getChildAt(0).findViewById(R.id.descriptionTextView)).getText().toString());
    }

    @Test
    public void scrollingPagesUntilAnEmptyPageThenStops() {
        // Amounts 1 to 16, added in that order, so the row for turnover 16 is the newest and the
        // one for turnover 1 the oldest.
        for (int i = 1; i <= 16; i++) app.server.addTurnover(id, i, "Top-up " + i);
        ProfileTab.open(app);
        app.click(R.id.transactionTextView);
        TransactionFragment transactions = (TransactionFragment) app.screen();
        RecyclerView list = transactions.getView().findViewById(R.id.transactionRcy);
        // Pages of 15: the second holds one turnover and the third, empty, is the last.
        list.scrollBy(0, 100000);
        AppDriver.settle();
        list.scrollBy(0, 100000);
        AppDriver.settle();
        // Three requests: the first page of 15, the second holding the remaining one, and the
        // empty third.
        assertEquals(3, app.server.callCount("/turnovers"));
        assertEquals(16, transactions.adapter.getItemCount());
        // Scrolling up and back to the end must not start a fourth request once the empty page has
        // been seen.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        AppDriver.settle();
        assertEquals(3, app.server.callCount("/turnovers"));
        assertEquals(16, list.getAdapter().getItemCount());
        // The oldest turnover sits at index 15, the last of the 16 rows.
        assertEquals("Top-up 1", transactions.adapter.items.get(15).getDescription());
    }
}
