// Stand-in for Google's sign-in service on the device (Play services' sign-in screen, not rebuilt
// here): it answers the sign-in screen the app started, as that screen does when the user picks an
// account, with the account the test chose. The app's own code then reads it through
// GoogleSignIn.getSignedInAccountFromIntent as on a device.
package hoststub;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

public final class GoogleSignInStandIn {
    private GoogleSignInStandIn() {
    }

    /**
     * Answers the Google sign-in screen the activity started last with a signed-in account
     * carrying this id token. Returns false if no sign-in screen was started.
     */
    public static boolean pickAccount(Activity activity, String idToken, String email, String givenName, String familyName) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) return false;
        // Play services' own factory (id, idToken, email, displayName, givenName, familyName,
        // photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes).
        GoogleSignInAccount account = GoogleSignInAccount.zab("google-" + email, idToken, email,
                givenName + " " + familyName, givenName, familyName, null,
                System.currentTimeMillis() / 1000 + 3600, "obfuscated-" + email, Collections.emptySet());
        // The extras Play services' sign-in screen puts in its result.
        Intent data = new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        Shadows.shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        return true;
    }
}
