/*
 * Checks the about-us screen reached from the profile tab. It shows the description served by the
 * stub server, lays out a row for every social link, and its privacy link navigates to the privacy
 * page. Sign-in happens before the test, and the driver is stopped after it.
 */
package app.delivery.client.features.Main.Main.Profile.AboutUs.View;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.vroomvroom.R;

/** About us, from the profile tab: the server's text and social links; the privacy link opens the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        ProfileTab.signIn(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aboutUsShowsTheServerTextAndOpensThePrivacyPage() {
        ProfileTab.open(app);
        app.click(R.id.aboutUsTextView);
        assertEquals(R.id.aboutUsFragment, app.destination());
        android.view.View root = app.screen().getView();
        assertEquals("A delivery service.", ((TextView) root.findViewById(R.id.descTextView)).getText().toString());
        RecyclerView social = root.findViewById(R.id.socialMediaRcy);
        assertEquals(true, social.getAdapter().getItemCount() > 0);
        // Equal adapter and child counts mean every social link was actually laid out as a row,
        // not just counted by the adapter.
        assertEquals(social.getAdapter().getItemCount(), social.getChildCount());
        AppDriver.usable(root.findViewById(R.id.privacyTextView)).performClick();
        AppDriver.settle();
        // The privacy link navigates in place, so the destination changes from the about-us
        // fragment to the privacy fragment.
        assertEquals(R.id.privacyFragment, app.destination());
    }
}
