/*
 * Opens the sign-up screen from the start screen for each test, fills phone, names and e-mail
 * through fill, and checks both sides. On the app side it checks the destination and the field
 * error; on the server it checks the stored customer or the register call count. An invalid or
 * missing field must stop the request, which shows as a count of zero for /auth/register.
 */
package app.delivery.client.features.start.SignUp.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.delivery.client.AppDriver;

import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.vroomvroom.R;
import stubserver.ContactInfoEndpoints;
import stubserver.Customer;

/** Sign-up: a new customer is registered and goes to verify; field errors as the code checks them; the privacy link. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.launch();
        app.click(R.id.signUpButton);
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The phone is always 9171234567. The returned full number is the key for finding the
     * registered customer with byPhone.
     */
    private String fill(String first, String last, String email) {
        app.type(R.id.phonenumberEditText, "9171234567");
        app.type(R.id.firstNameEditText, first);
        app.type(R.id.lastNameEditText, last);
        app.type(R.id.emailEditText, email);
        return ((CountryCodePicker) app.view(R.id.countryCodeCodePicker)).getFullNumber();
    }

    @Test
    public void newCustomerIsRegisteredAndGoesToVerify() {
        // The plain sign-up takes an e-mail (a Google or Facebook one comes prefilled and fixed).
        assertTrue(app.view(R.id.emailEditText).isEnabled());
        String phone = fill("Ben", "Reyes", "ben@example.com");
        app.click(R.id.nextImageView);
        assertEquals(R.id.verifyFragment, app.destination());
        // The customer is read back from the server store to show that all three fields were sent
        // as typed.
        Customer c = app.server.store().byPhone(phone);
        assertEquals("Ben", c.givenName);
        assertEquals("Reyes", c.familyName);
        assertEquals("ben@example.com", c.email);
        assertNotNull(app.server.lastVerificationCode(phone));
    }

    @Test
    public void invalidEmailShowsTheFieldError() {
        // ben@ has no domain part, so the e-mail error must show and no register call may go out.
        fill("Ben", "Reyes", "ben@");
        app.click(R.id.nextImageView);
        TextView error = app.view(R.id.emailErrorTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.activity.getString(R.string.emailInvalid), error.getText().toString());
        assertEquals(0, app.server.callCount("/auth/register"));
    }

    @Test
    public void emptyFirstNameSendsNothing() {
        // An empty first name keeps the user on sign-up. Only the absence of a request is checked
        // here, not an error text.
        fill("", "Reyes", "ben@example.com");
        app.click(R.id.nextImageView);
        assertEquals(R.id.signUpFragment, app.destination());
        assertEquals(0, app.server.callCount("/auth/register"));
    }

    @Test
    public void privacyLinkOpensThePolicyFromTheServer() {
        app.click(R.id.termTextView);
        assertEquals(R.id.privacyFragment, app.destination());
        // The privacy screen gets its address from the url argument, which must equal the server's
        // PRIVACY_POLICY_URL.
        assertEquals(ContactInfoEndpoints.PRIVACY_POLICY_URL, app.screen().requireArguments().getString("url"));
    }
}
