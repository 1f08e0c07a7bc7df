// Stand-in for the app's REST server (the real one can't be had here).
// One customer account as the server keeps it. Fields are public so tests can read and tweak them.
package stubserver;

import com.google.gson.JsonObject;

public final class Customer {
    public final String id;
    public String phone;
    public String givenName;
    public String familyName;
    public String email;
    public double balance;
    public int points;
    public String language = "en";
    public String avatarPhoto = "";
    public boolean receiveEmail = true;
    public boolean receiveNotification = true;
    /** False until a verification code was accepted (a sign-up that was never verified). */
    public boolean verified;
    /** Null when the customer has no session. */
    public String accessToken;
    public String refreshToken;
    /** Set by the test control to make the next bearer check answer -9. */
    public boolean accessTokenExpired;

    Customer(String id) {
        this.id = id;
    }

    /** The account as GET .../account/{customerId} returns it (the app's UserInfoModel). */
    public JsonObject toAccountJson() {
        JsonObject o = new JsonObject();
        o.addProperty("givenName", nz(givenName));
        o.addProperty("familyName", nz(familyName));
        o.addProperty("avatarPhoto", nz(avatarPhoto));
        o.addProperty("email", nz(email));
        o.addProperty("phone", nz(phone));
        o.addProperty("language", nz(language));
        o.addProperty("receiveEmail", receiveEmail);
        o.addProperty("receiveNotification", receiveNotification);
        o.addProperty("balance", balance);
        o.addProperty("points", points);
        return o;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
