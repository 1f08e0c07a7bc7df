// Stand-in for the app's REST server (the real one can't be had here).
// Phone sign-in / sign-up with verification codes, token refresh and logout.
// Error codes besides -1/-8/-9 follow what the app's auth repository tells apart:
//   -5 phone not registered (login, resend, verify) or email taken (register),
//   -6 phone already registered (register), -4 wrong verification code (verify).
package stubserver;

import com.google.gson.JsonObject;

final class AuthEndpoints {
    private AuthEndpoints() {
    }

    static final int NOT_REGISTERED = -5;
    static final int EMAIL_TAKEN = -5;
    static final int PHONE_TAKEN = -6;
    static final int WRONG_CODE = -4;

    static void register(Router r, Store s) {
        String auth = StubServer.API + "/auth";

        // Body {"phone"}. Sends a code to a registered phone. Data {}.
        r.post(auth + "/login", req -> {
            String phone = req.required("phone");
            registered(s, phone);
            s.sendCode(phone);
            return Reply.ok("Verification code sent", new JsonObject());
        });

        // Body {"phone","givenName","familyName","email"}. Creates (or, if never verified,
        // updates) the customer and sends a code. Data {}.
        r.post(auth + "/register", req -> {
            String phone = req.required("phone");
            String given = req.required("givenName");
            String family = req.required("familyName");
            String email = req.str("email");
            email = email == null ? "" : email.trim();
            Customer c = s.byPhone(phone);
            if (c != null && c.verified) {
                throw new ApiError(409, PHONE_TAKEN, "This phone number is already registered");
            }
            Customer owner = s.byEmail(email);
            if (owner != null && owner != c && owner.verified) {
                throw new ApiError(409, EMAIL_TAKEN, "This email is already registered");
            }
            if (c == null) {
                c = s.newCustomer(phone, given, family, email);
            } else {
                c.givenName = given;
                c.familyName = family;
                c.email = email;
            }
            s.sendCode(phone);
            return Reply.ok("Verification code sent", new JsonObject());
        });

        // Body {"phone"}. Sends a new code. Data {}.
        r.post(auth + "/code-verification/resend", req -> {
            String phone = req.required("phone");
            registered(s, phone);
            s.sendCode(phone);
            return Reply.ok("Verification code sent", new JsonObject());
        });

        // Body {"phone","verificationCode"}. Data {"customerId","accessToken","refreshToken"}.
        r.post(auth + "/code-verification", req -> {
            String phone = req.required("phone");
            String code = req.required("verificationCode");
            Customer c = registered(s, phone);
            String expected = s.pendingCodes.get(phone);
            if (expected == null || !expected.equals(code)) {
                throw new ApiError(400, WRONG_CODE, "The verification code is not correct");
            }
            s.pendingCodes.remove(phone);
            c.verified = true;
            s.issueTokens(c);
            JsonObject data = new JsonObject();
            data.addProperty("customerId", c.id);
            data.addProperty("accessToken", c.accessToken);
            data.addProperty("refreshToken", c.refreshToken);
            return Reply.ok("Verified", data);
        });

        // Body {"customerId","refreshToken"}. Data {"accessToken","refreshToken"}.
        // An unknown customer or refresh token is -8 (forced logout). No bearer check here:
        // the app calls this exactly when its access token has expired.
        r.post(auth + "/token", req -> {
            Customer c = s.byId(req.str("customerId"));
            String refresh = req.str("refreshToken");
            if (c == null || c.refreshToken == null || !c.refreshToken.equals(refresh)) {
                throw ApiError.forcedLogout();
            }
            s.refreshAccessToken(c);
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", c.accessToken);
            data.addProperty("refreshToken", c.refreshToken);
            return Reply.ok(data);
        });

        // Body {"customerId","refreshToken"}. Ends the session. Data {}.
        r.post(auth + "/logout", req -> {
            Customer c = s.requireCustomer(req.required("customerId"));
            String refresh = req.str("refreshToken");
            if (c.refreshToken == null || !c.refreshToken.equals(refresh)) {
                throw ApiError.forcedLogout();
            }
            s.revokeTokens(c);
            return Reply.ok("Logged out", new JsonObject());
        });
    }

    private static Customer registered(Store s, String phone) {
        Customer c = s.byPhone(phone);
        if (c == null) throw new ApiError(404, NOT_REGISTERED, "No account with this phone number");
        return c;
    }
}
