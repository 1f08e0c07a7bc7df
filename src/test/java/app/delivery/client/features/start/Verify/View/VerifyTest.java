/*
 * Every test reaches the verify screen the same way: it swaps RxJava's computation scheduler for a
 * TestScheduler, signs in with a known phone and presses next, so the server has issued a code.
 * enter types a code one digit per box. The tests then check the session stored in userData, the
 * error text, or the resend path after moving the clock past the countdown. The handler is
 * installed before launch so the countdown runs on the test clock, and it is reset afterwards.
 */
package app.delivery.client.features.start.Verify.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.delivery.client.AppDriver;

import com.hbb20.CountryCodePicker;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;
import stubserver.Customer;

/** The verification code: the right one starts the session, a wrong one shows the error, resend sends a new one. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private AppDriver app;
    /**
     * The picker's full number, set in toVerify and used to look up the customer and the last code
     * on the server.
     */
    private String phone;

    /** The clock of the screen's two-minute resend countdown (RxJava's computation scheduler). */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void toVerify() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        app = new AppDriver();
        app.launch();
        app.click(R.id.signInTextView);
        app.type(R.id.phonenumberEditText, "9123456789");
        phone = ((CountryCodePicker) app.view(R.id.countryCodeCodePicker)).getFullNumber();
        app.server.addCustomer(phone, "Ana", "Cruz", "ana@example.com");
        app.click(R.id.nextImageView);
        assertEquals(R.id.verifyFragment, app.destination());
    }

    @After
    public void stop() {
        app.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Uses exactly the first four characters of the code, so a shorter code would throw from
     * substring.
     */
    private void enter(String code) {
        int[] boxes = {R.id.num1EditText, R.id.num2EditText, R.id.num3EditText, R.id.num4EditText};
        for (int i = 0; i < 4; i++) app.type(boxes[i], code.substring(i, i + 1));
        AppDriver.settle();
    }

    @Test
    public void rightCodeStartsTheSessionAndOpensTheMainGraph() {
        enter(app.server.lastVerificationCode(phone));
        Customer c = app.server.store().byPhone(phone);
        SharedPreferences prefs = app.activity.getSharedPreferences("userData", Context.MODE_PRIVATE);
        assertEquals(c.id, prefs.getString("customerId", ""));
        assertEquals(c.accessToken, prefs.getString("accessToken", ""));
        assertEquals(c.refreshToken, prefs.getString("refreshToken", ""));
        assertEquals(R.id.mainFragment, app.destination());
    }

    @Test
    public void wrongCodeShowsTheError() {
        String right = app.server.lastVerificationCode(phone);
        // Chooses a code that differs from the right one: 1111, or 2222 when 1111 is the right
        // code.
        enter(right.equals("1111") ? "2222" : "1111");
        assertEquals(R.id.verifyFragment, app.destination());
        TextView error = app.view(R.id.errorVerificationCodeTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("The verification code is not correct", error.getText().toString());
    }

    @Test
    public void resendSendsANewCodeThatVerifies() {
        // Resend is offered once the countdown has run out.
        assertEquals(View.GONE, app.view(R.id.resendCodeTextView).getVisibility());
        // 121 seconds is one past the two-minute countdown, so the resend link must be visible by
        // now.
        clock.advanceTimeBy(121, TimeUnit.SECONDS);
        AppDriver.settle();
        app.click(R.id.resendCodeTextView);
        assertEquals(1, app.server.callCount("/auth/code-verification/resend"));
        // The code is read again after the resend. Entering it must reach the main screen, which
        // shows the server accepts the resent code.
        assertNotEquals(null, app.server.lastVerificationCode(phone));
        enter(app.server.lastVerificationCode(phone));
        assertEquals(R.id.mainFragment, app.destination());
    }
}
