package app.delivery.client;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import com.karumi.dexter.Dexter;

import com.google.android.material.snackbar.Snackbar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import ph.vroomvroom.R;
import stubserver.StubServer;

/** Drives the app from its start against the server stand-in: launch, settle, click, type. */
public final class AppDriver {
    public final StubServer server;
    public MainActivity activity;

    /**
     * Each driver starts its own server, and stop must be called to release it.
     */
    public AppDriver() throws IOException {
        // A fresh app process: the app keeps these in statics, which outlive a test in
        // Robolectric's sandbox (the services list, the user's cached data, the event bus whose
        // subscribers are an earlier test's screens, Dexter's pending permission request).
        AppSettings.orders.clear();
        ResourceUtils.clearUserData();
        freshEventBus();
        // Cleared the same way as the event bus, so Dexter starts with no request left over from
        // another test.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        server = new StubServer(0).start();
        // Set before launch, because the activity is built only in launch.
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("app.socketUrl", server.baseUrl());
    }

    public void stop() {
        server.stop();
    }

    /**
     * EventBus's default bus is a static that outlives a test in Robolectric's sandbox: the
     * screens of an earlier test's activity stay registered and would take this test's (sticky)
     * events. A fresh app process starts with a new bus.
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // The next EventBus.getDefault() builds a new bus with no subscribers.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public MainActivity launch() {
        // setup runs the activity through create, start and resume, as a real launch would.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Lets the network calls on the IO threads finish and their results reach the main thread. */
    public static void settle() {
        // At most 50 rounds × 40 ms ≈ 2 s of wall time, giving the IO threads real time to answer
        // between idles.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs whatever was posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    public int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** The fragment shown in the nav host. */
    public Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The text of the snackbar the shown screen put up, or null. */
    public String snackbarText() {
        Snackbar bar = ((BaseFragment<?>) screen()).snackbar;
        // Null both when no snackbar was made and when it was dismissed.
        if (bar == null || !bar.isShownOrQueued()) return null;
        return ((TextView) bar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** A user taps and types only into views that are on screen and enabled. */
    public static <T extends View> T usable(T view) {
        // performClick would also work on hidden or disabled views, so these checks fail the test
        // where a user could not act.
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("not on screen or not enabled: " + view);
        }
        return view;
    }

    public void click(int id) {
        usable(view(id)).performClick();
        settle();
    }

    /** A completed pull-to-refresh swipe: the layout's listener runs, then the network settles. */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            // The layout has no public getter for its listener, so it is read by reflection.
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is set first, as after a real swipe, so screens that stop it see it
            // running.
            layout.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        settle();
    }

    public void type(int id, String text) {
        ((EditText) usable(view(id))).setText(text);
        // Only the main looper is idled, so text watchers run but network calls are not waited
        // for; callers settle when they need the result.
        ShadowLooper.idleMainLooper();
    }
}
