/*
 * Checks the profile tab of a signed-in customer: the name, phone and balance shown come from the
 * server, and sign out ends the session on both the server and the device. start() signs in, and
 * each test opens the tab itself.
 */
package app.delivery.client.features.Main.Main.Profile.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;


import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.vroomvroom.R;

/** The profile tab, from the app's start signed in: the account from the server and sign out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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

    /**
     * The userData preferences, where the signed-in customer id is kept; sign out must remove it.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    @Test
    public void showsTheAccountFromTheServer() {
        // A single turnover of 125.5 is the only money on the account, so the balance text is
        // checked for that amount.
        app.server.addTurnover(id, 125.5, "Top-up");
        ProfileTab.open(app);
        assertEquals("Ana Cruz", ((TextView) app.view(R.id.nameTextView)).getText().toString());
        assertTrue(((TextView) app.view(R.id.phoneTextView)).getText().toString().contains("9123456789"));
        assertTrue(((TextView) app.view(R.id.balanceTextView)).getText().toString().contains("125.5"));
    }

    @Test
    public void signOutEndsTheSessionAndOpensTheStartScreen() {
        ProfileTab.open(app);
        app.click(R.id.signOutTextView);
        // Sign out first asks for confirmation in a dialog, and only the positive button goes on.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppDriver.usable(dialog.findViewById(R.id.dialogPositiveButton)).performClick();
        AppDriver.settle();
        // One logout call, the server-side refresh token gone and the locally stored customer id
        // removed.
        assertEquals(1, app.server.callCount("/auth/logout"));
        assertNull(app.server.customer(id).refreshToken);
        assertNull(prefs().getString("customerId", null));
        // Launching again after sign out must land on the start screen, not the main screen.
        app.launch();
        assertEquals(R.id.startFragment, app.destination());
    }
}
