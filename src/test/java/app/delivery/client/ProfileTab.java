package app.delivery.client;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;

import org.robolectric.RuntimeEnvironment;

import ph.vroomvroom.R;

/** Signs a customer in through the stand-in and opens the main screen's profile tab. */
public final class ProfileTab {
    private ProfileTab() {
    }

    /** Adds Ana Cruz to the stand-in with a live session stored on the device; returns her id. */
    public static String signIn(AppDriver app) {
        String id = app.server.addCustomer("9123456789", "Ana", "Cruz", "ana@example.com");
        RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("customerId", id)
                .putString("accessToken", app.server.customer(id).accessToken)
                .putString("refreshToken", app.server.customer(id).refreshToken)
                .commit();
        return id;
    }

    /** Launches the app and taps the profile tab; returns the profile screen. */
    public static ProfileFragment open(AppDriver app) {
        app.launch();
        AppDriver.settle();
        RecyclerView tabs = app.view(R.id.tabLayout);
        AppDriver.usable(tabs.getChildAt(2)).performClick();
        AppDriver.settle();
        Fragment shown = app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);
        return (ProfileFragment) shown;
    }
}
