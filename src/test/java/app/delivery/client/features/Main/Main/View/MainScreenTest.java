/*
 * Checks the main screen that a signed-in launch reaches: the map fragment is ready, the tab strip
 * holds three tabs with the services tab selected, and the selected title stands out against
 * white. It also checks that back first returns to the services tab and then closes the app.
 * signIn() writes a customer's id and tokens straight into the userData preferences, and each test
 * calls it before launching.
 */
package app.delivery.client.features.Main.Main.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.core.Map.Map;
import app.delivery.client.features.Main.Main.Orders.View.OrdersFragment;
import app.delivery.client.features.Main.Main.Service.View.ServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ph.vroomvroom.R;

/**
 * Signed in, the app goes from the splash through the settings, the account and the map (the
 * Google map stand-in) to the main screen, with its three tabs and the services tab shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    private void signIn() {
        // The customer is created on the server first, so the tokens stored on the device match
        // the server's record.
        String id = app.server.addCustomer("9123456789", "Ana", "Cruz", "ana@example.com");
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the preferences hold the session before launch reads
        // them.
        context.getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("customerId", id)
                .putString("accessToken", app.server.customer(id).accessToken)
                .putString("refreshToken", app.server.customer(id).refreshToken)
                .commit();
    }

    @Test
    public void signedInOpensTheMainScreenWithThreeTabs() {
        signIn();
        app.launch();
        AppDriver.settle();

        // The map fragment is found by its tag and must report ready.
        assertTrue(((Map) app.activity.getSupportFragmentManager().findFragmentByTag("mapFragment")).isMapReady());
        assertEquals(R.id.mainFragment, app.destination());
        // The tab strip is a RecyclerView whose adapter holds three items, one per tab.
        RecyclerView tabs = app.view(R.id.tabLayout);
        assertEquals(3, tabs.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView selected = tabs.getChildAt(i).findViewById(R.id.selectedTabTextView);
            TextView unselected = tabs.getChildAt(i).findViewById(R.id.unSelectedtabTextView);
            // One title a tab: the label of its state; the services tab is the selected one.
            assertTrue(selected.isShown() != unselected.isShown());
            assertEquals(i == 0, selected.isShown());
            // The title comes from whichever label is shown, so titles lists what the user
            // actually reads.
            titles.add((i == 0 ? selected : unselected).getText().toString());
        }
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList(context.getString(R.string.newOrder), context.getString(R.string.orders),
                context.getString(R.string.profile)), titles);
        // The selected title reads on white, in a colour that tells it from the others.
        int selectedColor = ((TextView) tabs.getChildAt(0).findViewById(R.id.selectedTabTextView)).getCurrentTextColor();
        // calculateContrast returns a ratio from 1 to 21; the selected colour must reach at least
        // 4.5 against white.
        assertTrue(ColorUtils.calculateContrast(selectedColor, Color.WHITE) >= 4.5);
        // Compared with tab 1's unselected colour, so the selected tab differs in colour and not
        // only in which label is visible.
        assertNotEquals(((TextView) tabs.getChildAt(1).findViewById(R.id.unSelectedtabTextView)).getCurrentTextColor(), selectedColor);
        // The message is the shown fragment's string form, so a failure names what was shown
        // instead.
        assertTrue(String.valueOf(shownTab()), shownTab() instanceof ServiceFragment);
    }

    /** Back from another tab returns to the services tab; back on the services tab closes the app. */
    @Test
    public void backGoesToTheServicesTabThenClosesTheApp() {
        signIn();
        app.launch();
        RecyclerView tabs = app.view(R.id.tabLayout);
        // Clicking the second tab must switch the container to the orders fragment and move the
        // selected label to that tab.
        AppDriver.usable(tabs.getChildAt(1)).performClick();
        AppDriver.settle();
        assertTrue(String.valueOf(shownTab()), shownTab() instanceof OrdersFragment);
        assertTrue(tabs.getChildAt(1).findViewById(R.id.selectedTabTextView).isShown());
        assertFalse(tabs.getChildAt(0).findViewById(R.id.selectedTabTextView).isShown());

        app.activity.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle();
        assertTrue(String.valueOf(shownTab()), shownTab() instanceof ServiceFragment);
        // The first back press only switches tabs; the activity must still be running.
        assertFalse(app.activity.isFinishing());

        app.activity.getOnBackPressedDispatcher().onBackPressed();
        // Checked without settling, so finishing must follow the second back press directly.
        assertTrue(app.activity.isFinishing());
    }

    /**
     * The fragment currently held in the main screen's tab container.
     */
    private Fragment shownTab() {
        return app.screen().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
