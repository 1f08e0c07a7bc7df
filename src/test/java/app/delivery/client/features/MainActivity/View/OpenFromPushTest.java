/*
 * Tests how MainActivity handles the intent that a tapped push notification starts. push builds
 * that intent with an event name and an order id inside a JSON string extra. The tests either
 * build a new activity with it, as a cold start, or hand it to a running activity through the
 * controller's newIntent. Each test checks where navigation ends and which order the details
 * screen holds. For chat events, it checks that the chat is requested or open, along with the
 * application's static order ids.
 */
package app.delivery.client.features.MainActivity.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.delivery.client.AndroidApplication;
import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.Orders;
import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ph.vroomvroom.R;

/**
 * Open the app from a push: the notification's data opens the order's details, from a cold start
 * through the splash and, while the app runs, through onNewIntent (a chat message opens them for
 * the chat).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFromPushTest {
    private AppDriver app;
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

    /** The intent a tapped notification starts MainActivity with: its data as JSON text. */
    static Intent push(String eventName, String orderId) throws Exception {
        // Only eventName and orderId are set, and the JSON travels as text under the data extra.
        JSONObject data = new JSONObject().put("eventName", eventName).put("orderId", orderId);
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("data", data.toString());
    }

    @Test
    public void coldStartFromAnOrderPushOpensItsDetails() throws Exception {
        // The activity is built with the push intent, carried through setup and stored on the
        // driver before settling.
        app.activity = Robolectric.buildActivity(MainActivity.class, push("customer:individual:order:updated", "0000000000000000000000aa")).setup().get();
        AppDriver.settle();
        assertEquals(R.id.orderDetails, app.destination());
        assertEquals("0000000000000000000000aa", ((OrderDetailsFragment) app.screen()).orderId);
        // Besides the screen, the application's static currentOrderId must name the same order.
        assertEquals("0000000000000000000000aa", AndroidApplication.currentOrderId);
    }

    @Test
    public void chatPushWhileRunningOpensTheOrderForItsChat() throws Exception {
        // Started without a push; the check below confirms it sits on the main screen before
        // newIntent delivers one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.activity = controller.get();
        AppDriver.settle();
        assertEquals(R.id.mainFragment, app.destination());
        controller.newIntent(push("customer:chat:new-message", "0000000000000000000000bb"));
        AppDriver.settle();
        assertEquals(R.id.orderDetails, app.destination());
        assertEquals("0000000000000000000000bb", ((OrderDetailsFragment) app.screen()).orderId);
        // A chat event marks the details as opened from chat through the from field, even for an
        // order id this test never placed.
        assertEquals("chat", ((OrderDetailsFragment) app.screen()).from);
    }

    @Test
    public void coldStartFromAChatPushOpensTheOrdersChat() throws Exception {
        // Unlike the other tests here, this order is placed and given a driver before the cold
        // start.
        String orderId = Orders.place(app, customerId, "Ondemand");
        app.server.assignDriver(orderId, "Ben Reyes", "9170000000", 51.51, -0.13);
        app.activity = Robolectric.buildActivity(MainActivity.class, push("customer:chat:new-message", orderId)).setup().get();
        AppDriver.settle();
        assertEquals(R.id.orderDetails, app.destination());
        ChatFragment chat = ((OrderDetailsFragment) app.screen()).chatFragment;
        assertNotNull(chat);
        assertTrue(chat.isVisible());
        assertEquals(orderId, chat.orderId);
        // The application's static chatOrderId must match the chat's order.
        assertEquals(orderId, AndroidApplication.chatOrderId);
    }
}
