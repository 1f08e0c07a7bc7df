// Stand-in for the app's REST server (the real one can't be had here).
// Editing the customer's account: PATCH /account/{customerId}, a multipart form whose text parts
// (givenName, familyName, email, language, receiveEmail, receiveNotification) change the record
// and whose avatarPhoto file part gives it a new avatar URL. Data: the account as GET answers it.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountEditEndpoints {
    private AccountEditEndpoints() {
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"[^\"]*\")?");

    static void register(Router r, Store s) {
        r.patch(StubServer.API + "/account/{customerId}", req -> {
            Customer c = s.authenticate(req, req.pathParam("customerId"));
            Map<String, String> parts = parts(req);
            String given = parts.get("givenName");
            String family = parts.get("familyName");
            String email = parts.get("email");
            if ((given != null && given.isBlank()) || (family != null && family.isBlank())) {
                throw ApiError.badRequest("The name must not be empty");
            }
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw ApiError.badRequest("The email is not valid");
            }
            if (given != null) c.givenName = given;
            if (family != null) c.familyName = family;
            if (email != null) c.email = email;
            if (parts.containsKey("language")) c.language = parts.get("language");
            if (parts.containsKey("receiveEmail")) c.receiveEmail = Boolean.parseBoolean(parts.get("receiveEmail"));
            if (parts.containsKey("receiveNotification")) {
                c.receiveNotification = Boolean.parseBoolean(parts.get("receiveNotification"));
            }
            if (parts.containsKey("avatarPhoto")) c.avatarPhoto = "https://example.com/avatar/" + c.id + "/" + s.newId() + ".jpg";
            return Reply.ok("Account updated", c.toAccountJson());
        });
    }

    /** The form's parts by name; a file part maps to "" (its bytes are not kept). */
    private static Map<String, String> parts(Request req) {
        String type = req.header("Content-Type");
        if (type == null || !type.contains("boundary=")) throw ApiError.badRequest("multipart/form-data expected");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        Map<String, String> out = new HashMap<>();
        for (String part : req.rawBody.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = NAME.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            out.put(m.group(1), m.group(2) != null ? "" : value);
        }
        return out;
    }
}
