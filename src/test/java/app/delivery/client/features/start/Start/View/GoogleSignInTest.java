/*
 * Starts the app, presses the Google button and answers Google's sign-in screen through
 * GoogleSignInStandIn.pickAccount with a chosen token and profile. The server learns valid tokens
 * through app.server.google, so a token it does not list ends at the start screen with its
 * message. A known account signs in directly. An unknown one lands on sign-up with the Google
 * fields prefilled, registers with a typed phone, and finishes by entering the four-digit code.
 * assertSignedIn then checks the stored session against the server's customer.
 */
package app.delivery.client.features.start.Start.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import app.delivery.client.AppDriver;

import com.hbb20.CountryCodePicker;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hoststub.GoogleSignInStandIn;

import ph.vroomvroom.R;
import stubserver.Customer;

/**
 * The Google button hands over to Google's sign-in screen (the Google service itself is not
 * rebuilt: GoogleSignInStandIn answers it with the account the test chose); the app then checks
 * the id token: a known account signs in, an unknown one goes through sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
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
    public void googleButtonOpensGoogleSignIn() {
        app.launch();
        app.click(R.id.googleTextView);
        // Only checks that an activity was started for a result, with Google's SignInHubActivity
        // as its target; no account is picked.
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    private void signInWithGoogle(String idToken, String email, String given, String family) {
        app.launch();
        app.click(R.id.googleTextView);
        // The returned flag is asserted, so a failed hand-over stops the test here rather than at
        // a later, less clear assertion.
        assertTrue(GoogleSignInStandIn.pickAccount(app.activity, idToken, email, given, family));
        AppDriver.settle();
    }

    /**
     * Compares the three userData values with the server's record and requires the main screen.
     * The empty defaults make an unset key fail.
     */
    private void assertSignedIn(Customer c) {
        SharedPreferences prefs = app.activity.getSharedPreferences("userData", Context.MODE_PRIVATE);
        assertEquals(c.id, prefs.getString("customerId", ""));
        assertEquals(c.accessToken, prefs.getString("accessToken", ""));
        assertEquals(c.refreshToken, prefs.getString("refreshToken", ""));
        assertEquals(R.id.mainFragment, app.destination());
    }

    @Test
    public void knownGoogleAccountSignsIn() {
        String id = app.server.addCustomer("639171112222", "Ana", "Cruz", "ana@gmail.com");
        // The token is registered with the server's Google accounts so tokeninfo accepts it. Both
        // tokeninfo and login must then be called exactly once.
        app.server.google.addAccount("google-token-ana", "ana@gmail.com", "Ana", "Cruz");
        signInWithGoogle("google-token-ana", "ana@gmail.com", "Ana", "Cruz");
        assertEquals(1, app.server.callCount("/auth/google/tokeninfo"));
        assertEquals(1, app.server.callCount("/auth/google/login"));
        assertSignedIn(app.server.customer(id));
    }

    @Test
    public void unknownGoogleAccountSignsUpThenVerifies() {
        app.server.google.addAccount("google-token-ben", "ben@gmail.com", "Ben", "Reyes");
        signInWithGoogle("google-token-ben", "ben@gmail.com", "Ben", "Reyes");
        assertEquals(R.id.signUpFragment, app.destination());
        assertEquals("Ben", ((EditText) app.view(R.id.firstNameEditText)).getText().toString());
        assertEquals("Reyes", ((EditText) app.view(R.id.lastNameEditText)).getText().toString());
        assertEquals("ben@gmail.com", ((EditText) app.view(R.id.emailEditText)).getText().toString());
        // The Google e-mail is shown but disabled, so the user cannot change it during sign-up.
        assertFalse(app.view(R.id.emailEditText).isEnabled());

        app.type(R.id.phonenumberEditText, "9173334444");
        String phone = ((CountryCodePicker) app.view(R.id.countryCodeCodePicker)).getFullNumber();
        app.click(R.id.nextImageView);
        assertEquals(1, app.server.callCount("/auth/google/register"));
        assertEquals(R.id.verifyFragment, app.destination());
        Customer c = app.server.store().byPhone(phone);
        assertEquals("ben@gmail.com", c.email);
        assertEquals("Ben", c.givenName);

        String code = app.server.lastVerificationCode(phone);
        int[] boxes = {R.id.num1EditText, R.id.num2EditText, R.id.num3EditText, R.id.num4EditText};
        // Types one digit per box; for example, code 4821 types 4, 8, 2 and 1 into num1 to num4.
        // The code must have at least four characters, or substring throws.
        for (int i = 0; i < 4; i++) app.type(boxes[i], code.substring(i, i + 1));
        AppDriver.settle();
        assertSignedIn(app.server.customer(c.id));
    }

    @Test
    public void tokenTheServerDoesNotKnowShowsItsMessage() {
        // This token was never added to the server's Google accounts, so the flow stops at the
        // start screen and login is never called.
        signInWithGoogle("google-token-unknown", "eve@gmail.com", "Eve", "Lim");
        assertEquals(R.id.startFragment, app.destination());
        assertEquals("Invalid Google token", app.snackbarText());
        assertEquals(0, app.server.callCount("/auth/google/login"));
    }
}
