package app.delivery.client.features.start.Start.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import app.delivery.client.AppDriver;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ph.vroomvroom.R;

/** The Google button hands over to Google's sign-in screen (the Google service itself is not rebuilt). */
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
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());
    }
}
