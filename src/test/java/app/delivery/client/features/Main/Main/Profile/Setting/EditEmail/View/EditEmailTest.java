/*
 * Checks the email row on the settings screen reached from the profile tab. Tapping it opens a
 * dialog filled with the current email. An invalid value shows the invalid-email error and leaves
 * the server untouched. Editing the field hides the error again, and a valid value is saved to the
 * server, closes the dialog and updates the settings row.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.vroomvroom.R;

/** Settings, from the profile tab: the email dialog refuses an invalid email, then saves a new one. */
@RunWith(RobolectricTestRunner.class)
public class EditEmailTest {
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

    @Test
    public void editEmailRefusesAnInvalidEmailThenSavesTheNewEmail() {
        ProfileTab.open(app);
        app.click(R.id.settingTextView);
        SettingFragment setting = (SettingFragment) app.screen();
        TextView shown = setting.getView().findViewById(R.id.emailTextView);
        // The email the signed-in customer starts with, as the stub server reports it.
        assertEquals("ana@example.com", shown.getText().toString());

        AppDriver.usable(shown).performClick();
        AppDriver.settle();
        EditEmailDialog dialog = setting.editEmailDialog;
        assertNotNull(dialog);
        View root = dialog.getView();
        TextView field = root.findViewById(R.id.emailEditText);
        assertEquals("ana@example.com", field.getText().toString());
        // An address with nothing after the domain name, which the dialog must refuse.
        AppDriver.usable(field).setText("ana@example");
        AppDriver.usable(root.findViewById(R.id.saveTextView)).performClick();
        AppDriver.settle();
        TextView error = root.findViewById(R.id.emailErrorTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error text is the app's emailInvalid string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.emailInvalid), error.getText().toString());
        // A refused save leaves the server's email unchanged.
        assertEquals("ana@example.com", app.server.customer(id).email);

        AppDriver.usable(field).setText("maria.cruz@example.com");
        // Typing again hides the error before any save is tried.
        assertFalse(error.getVisibility() == View.VISIBLE);
        AppDriver.usable(root.findViewById(R.id.saveTextView)).performClick();
        AppDriver.settle();
        assertEquals("maria.cruz@example.com", app.server.customer(id).email);
        assertFalse(dialog.isAdded());
        // The same settings view read earlier now shows the new email, so the row is updated in
        // place.
        assertEquals("maria.cruz@example.com", shown.getText().toString());
    }
}
