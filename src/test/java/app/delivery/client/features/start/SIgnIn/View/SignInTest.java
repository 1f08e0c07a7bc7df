/*
 * Each test starts the app and opens the sign-in screen, types a phone and presses next. It then
 * checks the destination, the server's recorded code or message, and the count of login calls.
 * typePhone returns the picker's full number, which is the key the server's customers are added
 * under.
 */
package app.delivery.client.features.start.SIgnIn.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.delivery.client.AppDriver;

import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;

/** Phone sign-in: a known phone gets a code and goes to verify; an unknown one shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.launch();
        app.click(R.id.signInTextView);
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Returns the picker's full number (country code plus typed digits), so the server's customer
     * is keyed the same way the app sends it.
     */
    private String typePhone(String number) {
        app.type(R.id.phonenumberEditText, number);
        return ((CountryCodePicker) app.view(R.id.countryCodeCodePicker)).getFullNumber();
    }

    @Test
    public void knownPhoneGetsACodeAndGoesToVerify() {
        String phone = typePhone("9123456789");
        // The customer is added after typing but before next, since the phone key is only known
        // once the picker has formed it.
        app.server.addCustomer(phone, "Ana", "Cruz", "ana@example.com");
        app.click(R.id.nextImageView);
        assertEquals(R.id.verifyFragment, app.destination());
        assertNotNull(app.server.lastVerificationCode(phone));
    }

    @Test
    public void unknownPhoneShowsTheServerMessage() {
        typePhone("9000000000");
        app.click(R.id.nextImageView);
        assertEquals(R.id.signInFragment, app.destination());
        assertEquals("No account with this phone number", app.snackbarText());
    }

    @Test
    public void emptyPhoneSendsNothing() {
        // Nothing is typed, so the app must stay on sign-in without a single /auth/login call.
        app.click(R.id.nextImageView);
        assertEquals(R.id.signInFragment, app.destination());
        assertEquals(0, app.server.callCount("/auth/login"));
    }
}
