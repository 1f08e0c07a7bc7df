// Stand-in for the app's REST server (the real one can't be had here).
// Google sign-in and sign-up: the server checks the Google id token the app got from Google's
// sign-in. Google itself is not rebuilt: a token is known only if the test registered it with
// addAccount (token -> the Google account's email and names). A customer belongs to a Google
// account by its email: login finds that customer, register creates it and sends a code to the
// phone, which is then verified through /auth/code-verification as with phone sign-up.
// Error codes follow what the app's auth repository tells apart:
//   -3 no verified customer for this Google account (login),
//   -6 phone already registered, -5 email already registered (register).
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAuthEndpoints {
    static final int NOT_REGISTERED = -3;

    private final Store store;
    /** Google accounts by id token: {email, givenName, familyName}. */
    private final Map<String, String[]> accounts = new HashMap<>();

    GoogleAuthEndpoints(Store store) {
        this.store = store;
    }

    /** Test control: Google's sign-in hands back this id token for an account with these details. */
    public void addAccount(String idToken, String email, String givenName, String familyName) {
        synchronized (store) {
            accounts.put(idToken, new String[]{email, givenName, familyName});
        }
    }

    void register(Router r) {
        String google = StubServer.API + "/auth/google";

        // Query idToken. Data: the app's GoogleUserInfoModel; a verified customer with the
        // account's email is "registered", otherwise the Google details prefill sign-up.
        r.get(google + "/tokeninfo", req -> {
            String[] account = account(req.queryParam("idToken"));
            Customer c = store.byEmail(account[0]);
            boolean registered = c != null && c.verified;
            JsonObject data = new JsonObject();
            data.addProperty("isRegisteredAndVerified", registered);
            data.addProperty("givenName", registered ? c.givenName : account[1]);
            data.addProperty("familyName", registered ? c.familyName : account[2]);
            data.addProperty("email", account[0]);
            data.addProperty("phone", registered ? c.phone : "");
            data.addProperty("countryCode", "");
            return Reply.ok(data);
        });

        // Body {"idToken"}. Starts a session. Data {"customerId","accessToken","refreshToken"}.
        r.post(google + "/login", req -> {
            String[] account = account(req.required("idToken"));
            Customer c = store.byEmail(account[0]);
            if (c == null || !c.verified) {
                throw new ApiError(404, NOT_REGISTERED, "No account for this Google account");
            }
            store.issueTokens(c);
            JsonObject data = new JsonObject();
            data.addProperty("customerId", c.id);
            data.addProperty("accessToken", c.accessToken);
            data.addProperty("refreshToken", c.refreshToken);
            return Reply.ok(data);
        });

        // Body {"idToken","countryCode","phone","givenName","familyName","email"}. Creates (or, if
        // never verified, updates) the customer with the Google account's email and sends a code
        // to the phone. Data {}.
        r.post(google + "/register", req -> {
            String[] account = account(req.required("idToken"));
            String phone = req.required("phone");
            String given = req.required("givenName");
            String family = req.required("familyName");
            Customer c = store.byPhone(phone);
            if (c != null && c.verified) {
                throw new ApiError(409, AuthEndpoints.PHONE_TAKEN, "This phone number is already registered");
            }
            Customer owner = store.byEmail(account[0]);
            if (owner != null && owner != c && owner.verified) {
                throw new ApiError(409, AuthEndpoints.EMAIL_TAKEN, "This email is already registered");
            }
            if (c == null) {
                c = store.newCustomer(phone, given, family, account[0]);
            } else {
                c.givenName = given;
                c.familyName = family;
                c.email = account[0];
            }
            store.sendCode(phone);
            return Reply.ok("Verification code sent", new JsonObject());
        });
    }

    private String[] account(String idToken) {
        String[] account = idToken == null ? null : accounts.get(idToken);
        if (account == null) throw ApiError.badRequest("Invalid Google token");
        return account;
    }
}
