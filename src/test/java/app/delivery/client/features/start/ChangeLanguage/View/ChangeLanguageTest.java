/*
 * Picks the second entry of the language dialog, once from the start screen and once from the
 * profile settings of a signed-in customer. Both paths then check the stored preference, the
 * finishing activity and the restart intent, and after relaunching, the Arabic locale with
 * right-to-left layout. The signed-in path also checks the server's customer record.
 * pickSecondLanguage and assertRestartedInArabic are shared by both tests.
 */
package app.delivery.client.features.start.ChangeLanguage.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/**
 * From the start screen a picked language is stored and the app restarts in it, right to left for
 * Arabic; signed in, from the profile settings, the server's account gets it first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void pickedLanguageIsStoredAndTheAppRestartsInIt() {
        app.launch();
        app.click(R.id.langParent);
        // The language dialog is looked up under the empty tag.
        pickSecondLanguage((LanguageDialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag(""));
        assertRestartedInArabic();
    }

    /**
     * The RecyclerView is measured and laid out at 1080x1920 by hand so its rows are bound.
     * Without a layout pass, findViewHolderForAdapterPosition(1) would find no holder.
     */
    private void pickSecondLanguage(LanguageDialogFragment dialog) {
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second entry, which the assertions below expect to be Arabic.
        AppDriver.usable(list.findViewHolderForAdapterPosition(1).itemView).performClick();
        AppDriver.settle();
    }

    private void assertRestartedInArabic() {
        // The language is stored under appLang in the userData preferences. The empty default
        // makes a missing value fail the check.
        assertEquals("ar", app.activity.getSharedPreferences("userData", Context.MODE_PRIVATE).getString("appLang", ""));
        assertTrue(app.activity.isFinishing());
        Intent restart = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // Launching again plays the restart that the intent asks for. The new activity must carry
        // the ar locale and RTL direction.
        MainActivity restarted = app.launch();
        assertEquals("ar", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, restarted.getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void signedInTheAccountLanguageChangesAndTheAppRestartsInIt() {
        String id = ProfileTab.signIn(app);
        ProfileTab.open(app);
        app.click(R.id.settingTextView);
        SettingFragment setting = (SettingFragment) app.screen();
        AppDriver.usable(setting.requireView().findViewById(R.id.languageTextView)).performClick();
        AppDriver.settle();
        // Here the dialog instance is taken from the settings fragment's languageFragment field
        // rather than found by tag.
        pickSecondLanguage((LanguageDialogFragment) setting.languageFragment);
        // The server's customer must already hold ar right after the pick, before the restart is
        // checked.
        assertEquals("ar", app.server.customer(id).language);
        assertRestartedInArabic();
    }
}
