// Stand-in for the app's REST server (the real one can't be had here).
// Customer account endpoints. Need the bearer access token of that customer.
package stubserver;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(Router r, Store s) {
        // Data: {"givenName","familyName","avatarPhoto","email","phone","language",
        //        "receiveEmail","receiveNotification","balance","points"}
        r.get(StubServer.API + "/account/{customerId}", req -> {
            Customer c = s.authenticate(req, req.pathParam("customerId"));
            return Reply.ok(c.toAccountJson());
        });
    }
}
