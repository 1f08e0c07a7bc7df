package app.delivery.client;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import com.google.android.material.snackbar.Snackbar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import ph.vroomvroom.R;
import stubserver.StubServer;

/** Drives the app from its start against the server stand-in: launch, settle, click, type. */
public final class AppDriver {
    public final StubServer server;
    public MainActivity activity;

    public AppDriver() throws IOException {
        server = new StubServer(0).start();
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("app.socketUrl", server.baseUrl());
    }

    public void stop() {
        server.stop();
    }

    public MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Lets the network calls on the IO threads finish and their results reach the main thread. */
    public static void settle() {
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
        if (bar == null || !bar.isShownOrQueued()) return null;
        return ((TextView) bar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public void click(int id) {
        view(id).performClick();
        settle();
    }

    public void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }
}
