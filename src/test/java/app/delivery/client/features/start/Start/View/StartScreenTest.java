/*
 * Walks the start screen's three buttons in one test. Sign-in and sign-up each navigate to their
 * fragment, and the back button returns to start between them, so each button is pressed from the
 * start screen. The language button must show a LanguageDialogFragment under the empty tag.
 */
package app.delivery.client.features.start.Start.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.delivery.client.AppDriver;
import app.delivery.client.features.start.ChangeLanguage.View.LanguageDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/** The start screen's sign-in, sign-up and language buttons lead where the code says. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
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
    public void buttonsLeadToTheirScreens() {
        app.launch();
        app.click(R.id.signInTextView);
        assertEquals(R.id.signInFragment, app.destination());
        app.click(R.id.backImageView);
        assertEquals(R.id.startFragment, app.destination());
        app.click(R.id.signUpButton);
        assertEquals(R.id.signUpFragment, app.destination());
        app.click(R.id.backImageView);
        assertEquals(R.id.startFragment, app.destination());
        app.click(R.id.langParent);
        // The dialog is found by the empty tag, the same lookup ChangeLanguageTest uses.
        assertTrue(app.activity.getSupportFragmentManager().findFragmentByTag("") instanceof LanguageDialogFragment);
    }
}
