package app.delivery.client.features.start.Splash.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Register for push: once the settings are in, the splash gives the push SDK the app id, the
 * customer id as its external user id and the device tags; a session the server ended logs the
 * push user out. The SDK cannot reach its own server here, so it only queues these calls; a
 * shadow records what the app passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegisterForPushTest.PushCalls.class)
public class RegisterForPushTest {
    private AppDriver app;

    /** Records the push calls the app makes; every other SDK call runs as it is. */
    @Implements(OneSignal.class)
    public static class PushCalls {
        static String appId;
        static String externalUserId;
        static JSONObject tags;
        static int logouts;

        @Implementation
        protected static void setAppId(String id) {
            appId = id;
        }

        @Implementation
        protected static void setExternalUserId(String id, String authHash, OneSignal.OSExternalUserIdUpdateCompletionHandler handler) {
            externalUserId = id;
        }

        @Implementation
        protected static void sendTags(JSONObject sent, OneSignal.ChangeTagsUpdateHandler handler) {
            tags = sent;
        }

        @Implementation
        protected static void removeExternalUserId() {
            logouts++;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Cleared before each test so that a value recorded by an earlier test cannot satisfy an
        // assertion here.
        PushCalls.appId = PushCalls.externalUserId = null;
        PushCalls.tags = null;
        PushCalls.logouts = 0;
        app = new AppDriver();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    private String signIn() {
        String id = ProfileTab.signIn(app);
        return id;
    }

    @Test
    public void settingsRegisterTheCustomerForPush() throws Exception {
        // Signed in before launch, so the splash has a customer id to register.
        String id = signIn();
        app.launch();
        // Exactly one settings request per launch.
        assertEquals(1, app.server.callCount("/application/android/setting"));
        assertEquals("YOUR_ONESIGNAL_APP_ID", PushCalls.appId);
        assertEquals(id, PushCalls.externalUserId);
        assertEquals("android", PushCalls.tags.getString("deviceType"));
        assertEquals("customer", PushCalls.tags.getString("type"));
        // The app's language (the one its requests carry), not another stored value.
        assertEquals("en", PushCalls.tags.getString("language"));
    }

    @Test
    public void sessionEndedByTheServerLogsThePushUserOut() {
        String id = signIn();
        // The server ends the session before launch. One logout or more passes.
        app.server.forceLogout(id);
        app.launch();
        assertTrue(PushCalls.logouts >= 1);
    }
}
