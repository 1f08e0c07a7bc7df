package app.delivery.client.core.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.delivery.client.AndroidApplication;
import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.Orders;
import app.delivery.client.features.MainActivity.View.MainActivity;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationController;

import java.lang.reflect.Constructor;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hide a push for what is on screen: with an order's details open, a push about that order is not
 * shown; a chat message about it, or a push about another order, is. The push reaches the app's
 * NotificationServiceExtension as the push SDK hands it over (a received event of the real SDK).
 */
@RunWith(RobolectricTestRunner.class)
public class HidePushTest {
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

    /**
     * A push arrives: the SDK's received event (its payload as FCM carries it) goes to the app's
     * extension, off the main thread as in the SDK. Returns whether a notification was shown.
     */
    private static boolean pushArrives(String eventName, String orderId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject data = new JSONObject().put("eventName", eventName).put("orderId", orderId);
        JSONObject payload = new JSONObject()
                .put("title", "Order " + orderId)
                .put("alert", "Something happened")
                .put("custom", new JSONObject().put("i", UUID.randomUUID().toString()).put("a", data).toString());
        Constructor<OSNotification> notification = OSNotification.class.getDeclaredConstructor(JSONObject.class);
        notification.setAccessible(true);
        Constructor<OSNotificationController> controller = OSNotificationController.class.getDeclaredConstructor(
                Context.class, OSNotification.class, JSONObject.class, boolean.class, boolean.class, Long.class);
        controller.setAccessible(true);
        OSNotificationController received = controller.newInstance(context, notification.newInstance(payload), payload, false, true,
                System.currentTimeMillis() / 1000L);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).size();
        Throwable[] failure = new Throwable[1];
        Thread sdk = new Thread(() -> {
            try {
                new NotificationServiceExtension().remoteNotificationReceived(context, received.getNotificationReceivedEvent());
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        sdk.start();
        sdk.join(10_000);
        AppDriver.settle();
        if (failure[0] != null) throw new AssertionError(failure[0]);
        return shadowOf(manager).size() > before;
    }

    @Test
    public void pushAboutTheOrderOnScreenIsNotShown() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.activity = controller.get();
        AppDriver.settle();
        assertTrue(pushArrives("customer:individual:order:updated", "0000000000000000000000aa"));
        // The customer opens the order's details (from a push while the app runs).
        controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("data",
                new JSONObject().put("eventName", "customer:individual:order:updated").put("orderId", "0000000000000000000000aa").toString()));
        AppDriver.settle();
        assertEquals("0000000000000000000000aa", AndroidApplication.currentOrderId);
        assertFalse(pushArrives("customer:individual:order:updated", "0000000000000000000000aa"));
        assertTrue(pushArrives("customer:chat:new-message", "0000000000000000000000aa"));
        assertTrue(pushArrives("customer:individual:order:updated", "0000000000000000000000bb"));
    }

    @Test
    public void chatPushAboutTheOpenChatIsNotShown() throws Exception {
        String orderId = Orders.place(app, customerId, "Ondemand");
        app.server.assignDriver(orderId, "Ben Reyes", "9170000000", 51.51, -0.13);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.activity = controller.get();
        AppDriver.settle();
        // The customer opens the order's chat (from a chat push while the app runs).
        controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("data",
                new JSONObject().put("eventName", "customer:chat:new-message").put("orderId", orderId).toString()));
        AppDriver.settle();
        assertEquals(orderId, AndroidApplication.chatOrderId);
        assertFalse(pushArrives("customer:chat:new-message", orderId));
        assertTrue(pushArrives("customer:chat:new-message", "0000000000000000000000bb"));
    }
}
