// Stand-in for the app's REST server (the real one can't be had here).
// Application endpoints: the settings the splash screen loads.
package stubserver;

import com.google.gson.Gson;

final class AppEndpoints {
    private AppEndpoints() {
    }

    static void register(Router r, Store s, Gson gson) {
        // Body: {"customerId": "...", "refreshToken": "...", "currentVersion": 2}
        // Data: the whole AppConfig (see AppConfig for the shape), appUpdate included.
        r.post(StubServer.API + "/application/android/setting", req -> {
            Customer c = s.requireCustomer(req.required("customerId"));
            String refresh = req.str("refreshToken");
            // A refresh token the server no longer knows for this customer ends the session.
            if (refresh != null && !refresh.isBlank() && !refresh.equals(c.refreshToken)) {
                throw ApiError.forcedLogout();
            }
            return Reply.ok(gson.toJsonTree(s.config));
        });
    }
}
