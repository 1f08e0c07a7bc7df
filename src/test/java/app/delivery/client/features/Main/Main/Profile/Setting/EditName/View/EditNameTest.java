/*
 * Checks the name row on the settings screen reached from the profile tab. An empty first name
 * shows the first-name error and leaves the server untouched. A valid first name is saved without
 * touching the family name, and the row shows both parts joined by a space. Reopening the dialog
 * splits the saved name back into separate first and last fields.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditName.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.vroomvroom.R;

/** Settings, from the profile tab: the name dialog refuses an empty first name, then saves a new one. */
@RunWith(RobolectricTestRunner.class)
public class EditNameTest {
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
    public void editNameRefusesAnEmptyNameThenSavesTheNewName() {
        ProfileTab.open(app);
        app.click(R.id.settingTextView);
        assertEquals(R.id.settingFragment, app.destination());
        SettingFragment setting = (SettingFragment) app.screen();
        TextView name = setting.getView().findViewById(R.id.nameTextView);
        // The full name shown is the server's given and family names joined by a space.
        assertEquals("Ana Cruz", name.getText().toString());

        AppDriver.usable(name).performClick();
        AppDriver.settle();
        EditNameDialog dialog = setting.editNameDialog;
        assertNotNull(dialog);
        View root = dialog.getView();
        ((TextView) AppDriver.usable(root.findViewById(R.id.firstNameEditText))).setText("");
        AppDriver.usable(root.findViewById(R.id.saveTextView)).performClick();
        AppDriver.settle();
        TextView error = root.findViewById(R.id.firstNameErrorTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error text is the app's firstNameInvalid string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.firstNameInvalid), error.getText().toString());
        // A refused save leaves the server's given name unchanged.
        assertEquals("Ana", app.server.customer(id).givenName);

        ((TextView) AppDriver.usable(root.findViewById(R.id.firstNameEditText))).setText("Maria");
        AppDriver.usable(root.findViewById(R.id.saveTextView)).performClick();
        AppDriver.settle();
        assertEquals("Maria", app.server.customer(id).givenName);
        // Only the first name changed, so the family name stays as it was on the server.
        assertEquals("Cruz", app.server.customer(id).familyName);
        assertEquals("Maria Cruz", ((TextView) setting.getView().findViewById(R.id.nameTextView)).getText().toString());

        // Opened again, the dialog shows the saved name, each part in its own field.
        AppDriver.usable(name).performClick();
        AppDriver.settle();
        // The dialog is fetched from the settings fragment again rather than reusing the earlier
        // view, since reopening gives it a fresh layout.
        root = setting.editNameDialog.getView();
        assertEquals("Maria", ((TextView) root.findViewById(R.id.firstNameEditText)).getText().toString());
        assertEquals("Cruz", ((TextView) root.findViewById(R.id.lastNameEditText)).getText().toString());
    }
}
