/*
 * Checks the message box reached from the profile tab against inbox messages seeded on the stub
 * server. It covers newest-first order, and scroll-driven paging that stops for good after an
 * empty page. Scrolling again after the empty page must not send another request, while
 * pull-to-refresh loads from the top again and shows a message added meanwhile.
 */
package app.delivery.client.features.Main.Main.Profile.Messages.View;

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
import org.robolectric.RuntimeEnvironment;

import ph.vroomvroom.R;

/** The message box, from the profile tab: the customer's messages from the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private AppDriver app;
    /**
     * Customer id from sign-in; it forms the message-box path whose requests are counted.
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
    public void messageBoxListsTheMessagesNewestFirst() {
        app.server.addInboxMessage(id, "Welcome", "Thanks for joining");
        // Promo is added after Welcome, so it is the newer one and must be the first row.
        app.server.addInboxMessage(id, "Promo", "Free delivery today");
        ProfileTab.open(app);
        app.click(R.id.messageBoxTextView);
        assertEquals(R.id.messagesFragment, app.destination());
        RecyclerView list = app.screen().getView().findViewById(R.id.messagesRcy);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.titleTextView);
        assertEquals("Promo", first.getText().toString());
    }

    @Test
    public void scrollingPagesUntilAnEmptyPageAndPullToRefreshStartsAgain() {
        // Sixteen messages span two full-size requests: 15 on the first page and 1 on the second.
        for (int i = 1; i <= 16; i++) app.server.addInboxMessage(id, "Message " + i, "Body " + i);
        ProfileTab.open(app);
        app.click(R.id.messageBoxTextView);
        MessagesFragment messages = (MessagesFragment) app.screen();
        RecyclerView list = messages.getView().findViewById(R.id.messagesRcy);
        // Every page request goes to this path, so its call count equals the number of pages
        // fetched.
        String path = "/account/" + id + "/message-box";
        // Pages of 15: the second holds one message and the third, empty, is the last.
        list.scrollBy(0, 100000);
        AppDriver.settle();
        list.scrollBy(0, 100000);
        AppDriver.settle();
        // Three calls: the first page on open, then one for each scroll, the last returning
        // nothing.
        assertEquals(3, app.server.callCount(path));
        assertEquals(16, messages.adapter.getItemCount());
        // Scrolling back up and down again after the empty page must not ask for a fourth page.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        AppDriver.settle();
        assertEquals(3, app.server.callCount(path));
        assertEquals(16, list.getAdapter().getItemCount());

        // Added after paging ended, so only a refresh can bring it in.
        app.server.addInboxMessage(id, "Fresh", "New today");
        AppDriver.pullToRefresh(messages.getView().findViewById(R.id.swipeRefreshLayout));
        assertEquals("Fresh", messages.adapter.items.get(0).getTitle());
        // After refresh the newest message leads, followed by the previous newest, "Message 16".
        assertEquals("Message 16", messages.adapter.items.get(1).getTitle());
    }
}
