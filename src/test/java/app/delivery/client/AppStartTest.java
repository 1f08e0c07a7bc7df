/*
 * Robolectric tests of the app's launch path against a StubServer that each test starts fresh and
 * stops afterwards. The server's URL goes into the app.baseUrl and app.socketUrl system properties
 * before any launch. A test may first plant a session in the userData preferences, then builds
 * MainActivity and polls the main looper so the splash's network call and navigation finish.
 * Assertions read the nav controller's current destination, views, the latest dialog and how often
 * the server saw the settings path.
 */
package app.delivery.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.navigation.Navigation;

import app.delivery.client.features.MainActivity.View.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ph.vroomvroom.R;
import stubserver.AppConfig;
import stubserver.StubServer;

/**
 * The app's start: a clean install reaches the start screen; a signed-in customer gets the app
 * settings from the server stand-in and the splash acts on the update status; with the server
 * down the splash shows the failure screen, whose "Try again" goes on once the server is back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("app.socketUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume; settle() then lets the launch's
     * network results land before the caller asserts.
     */
    private MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Lets the network calls on the IO threads finish and their results reach the main thread. */
    private static void settle() {
        // Fifty rounds of idling the main looper and sleeping 40 ms give background calls about
        // two seconds of real time, and the last idle runs whatever the final sleep let them post.
        // A call slower than that is not seen by the asserts.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private void signIn() {
        String id = server.addCustomer("9123456789", "Ana", "Cruz", "ana@example.com");
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the customer id and both tokens are stored before the
        // launch reads the session.
        context.getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("customerId", id)
                .putString("accessToken", server.customer(id).accessToken)
                .putString("refreshToken", server.customer(id).refreshToken)
                .commit();
    }

    @Test
    public void cleanInstallOpensTheStartScreen() {
        MainActivity activity = launch();
        assertEquals(R.id.startFragment, destination(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signUpButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signInTextView).getVisibility());
        // With no stored session the settings path is never called.
        assertEquals(0, server.callCount("/application/android/setting"));
    }

    @Test
    public void signedInCustomerGetsTheForcedUpdateDialog() {
        signIn();
        server.setUpdateStatus(AppConfig.FORCE_UPDATE, "Version 2 is out", "https://example.com/app");
        launch();
        assertEquals(1, server.callCount("/application/android/setting"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverDownShowsTheFailureScreenAndTryAgainGoesOnOnceItIsBack() throws Exception {
        signIn();
        // Stopping the server before launch makes the settings call fail, which sends the splash
        // to the failure screen.
        server.stop();
        MainActivity activity = launch();
        assertEquals(R.id.splashFailureFragment, destination(activity));

        server.start();
        // usable() fails the test unless Try again is shown and enabled, since only then could a
        // user tap it.
        AppDriver.usable(activity.findViewById(R.id.tryAgainTextView)).performClick();
        settle();
        assertEquals(1, server.callCount("/application/android/setting"));
        assertEquals(R.id.mainFragment, destination(activity));
    }
}
