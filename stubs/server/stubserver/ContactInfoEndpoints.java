// Stand-in for the app's REST server (the real one can't be had here).
// The support contact details the server publishes; the sign-up screen opens its privacy link.
package stubserver;

import com.google.gson.JsonObject;

public final class ContactInfoEndpoints {
    private ContactInfoEndpoints() {
    }

    public static final String PRIVACY_POLICY_URL = "https://example.com/privacy";
    public static final String SUPPORT_PHONE = "+15550000000";
    public static final String FAQ_URL = "https://example.com/faq";

    static void register(Router r) {
        // Data {"privacyPolicyUrl","supportPhone","faqUrl"} (the app's ContactInfoModel).
        r.get(StubServer.API + "/support/contact-info", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("privacyPolicyUrl", PRIVACY_POLICY_URL);
            data.addProperty("supportPhone", SUPPORT_PHONE);
            data.addProperty("faqUrl", FAQ_URL);
            return Reply.ok(data);
        });
    }
}
