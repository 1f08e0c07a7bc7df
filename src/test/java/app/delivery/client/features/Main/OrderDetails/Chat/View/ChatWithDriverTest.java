/*
 * Exercises the chat opened from an order's details. Setup signs in, places an on-demand order,
 * has the server assign a driver and add two driver messages, opens the order from the orders tab
 * and taps the chat icon. It keeps the resulting ChatFragment from the details screen. The tests
 * compare three views of one conversation: the fragment's message list, its RecyclerView adapters,
 * and the server's chat record read through serverChat. The live test polls with bounded settle
 * loops, because the driver's messages and read marks arrive while the chat is open.
 */
package app.delivery.client.features.Main.OrderDetails.Chat.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

import ph.vroomvroom.R;
import stubserver.Records;

/**
 * The customer chats with the driver of an order from its details: the history and the quick
 * messages show, typed and quick messages reach the server, and the driver's messages and reads
 * arrive live.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWithDriverTest {
    private AppDriver app;
    private String customerId;
    private String orderId;
    private ChatFragment chat;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = ProfileTab.signIn(app);
        orderId = Orders.place(app, customerId, "Ondemand");
        app.server.assignDriver(orderId, "Ben Reyes", "9170000000", 51.51, -0.13);
        app.server.addDriverMessage(orderId, "Hello, I am coming");
        app.server.addDriverMessage(orderId, "I have your address");
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        app.click(R.id.chatImageView);
        // The chat fragment is read from the details screen after the tap; the null check stops
        // every test early if the tap did not open it.
        chat = details.chatFragment;
        assertNotNull(chat);
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Searches under the chat fragment's own root view, so the ids resolve inside the chat rather
     * than anywhere in the activity.
     */
    private <T extends View> T view(int id) {
        return chat.requireView().findViewById(id);
    }

    /**
     * Reads the server's copy of the conversation anew on each call, so assertions see sends made
     * after setup; indexes 0 and 1 are the two seeded driver messages.
     */
    private List<Records.ChatMessage> serverChat() {
        return app.server.order(orderId).chat;
    }

    @Test
    public void openTheChatAndSendTypedAndQuickMessages() throws Exception {
        RecyclerView messages = view(R.id.messagesRcy);
        assertEquals(View.VISIBLE, messages.getVisibility());
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("Hello, I am coming", chat.messages.get(0).getText());
        RecyclerView quick = view(R.id.quickMessageRcy);
        assertEquals(View.VISIBLE, quick.getVisibility());
        // Two quick-message chips are expected; the second is tapped later and its text checked
        // against the server.
        assertEquals(2, quick.getAdapter().getItemCount());
        // The driver's newest message was reported seen on opening, and with it the one before.
        assertTrue(serverChat().get(1).seen);
        assertTrue(serverChat().get(0).seen);

        // Whitespace only: the send button goes away.
        ((EditText) AppDriver.usable(view(R.id.messageEditText))).setText("   ");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, view(R.id.sendImageView).getVisibility());

        ((EditText) AppDriver.usable(view(R.id.messageEditText))).setText(" Please hurry ");
        ShadowLooper.idleMainLooper();
        AppDriver.usable(view(R.id.sendImageView)).performClick();
        AppDriver.settle();
        // Two seeded messages plus the typed one make three on the server. The text is stored
        // without its surrounding spaces and marked as from the customer, and the input box is
        // left empty.
        assertEquals(3, serverChat().size());
        assertEquals("Please hurry", serverChat().get(2).text);
        assertEquals("customer", serverChat().get(2).source);
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals("", ((EditText) view(R.id.messageEditText)).getText().toString());

        // The row is laid out as on a phone screen, its chips side by side.
        quick.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        quick.layout(0, 0, 1080, quick.getMeasuredHeight());
        AppDriver.usable(quick.getChildAt(1)).performClick();
        AppDriver.settle();
        // A quick message becomes a fourth entry both on the server and in the fragment's own
        // list.
        assertEquals(4, serverChat().size());
        assertEquals("Please call me when you arrive", serverChat().get(3).text);
        assertEquals(4, chat.messages.size());
    }

    @Test
    public void theDriversMessageAndReadArriveLive() throws Exception {
        // Waits at most ten settle rounds for the customer's socket to connect, stopping as soon
        // as one is seen, so the driver message added later can arrive live.
        for (int i = 0; i < 10 && app.server.socketsConnected(customerId) == 0; i++) AppDriver.settle();
        ((EditText) AppDriver.usable(view(R.id.messageEditText))).setText("Where are you?");
        ShadowLooper.idleMainLooper();
        AppDriver.usable(view(R.id.sendImageView)).performClick();
        AppDriver.settle();
        assertEquals(3, chat.messages.size());

        String id = app.server.addDriverMessage(orderId, "Two minutes away");
        // Polls at most ten rounds for a fourth message; the id check then shows the appended
        // entry carries the id the server gave it.
        for (int i = 0; i < 10 && chat.messages.size() < 4; i++) AppDriver.settle();
        assertEquals(4, chat.messages.size());
        assertEquals(id, chat.messages.get(3).getMessageId());
        // Index 3 is the driver's new message, after two seeded and one sent; receiving it while
        // the chat is open is expected to mark it seen on the server.
        for (int i = 0; i < 10 && !serverChat().get(3).seen; i++) AppDriver.settle();
        assertTrue(serverChat().get(3).seen);

        // Index 2 is the customer's own "Where are you?". It starts unread and turns seen only
        // after the server reports that the driver read the messages.
        assertTrue(!chat.messages.get(2).isSeen());
        app.server.driverSeesMessages(orderId);
        for (int i = 0; i < 10 && !chat.messages.get(2).isSeen(); i++) AppDriver.settle();
        assertTrue(chat.messages.get(2).isSeen());
    }
}
