// Stand-in for the app's REST server (the real one can't be had here).
// All server state, in memory. The server holds this object's lock while it runs a handler, and
// the test controls on StubServer take the same lock, so handlers need no locking of their own.
// New state (addresses, orders, chat...) goes here as more maps and lists.
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Store {
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    public final Map<String, Customer> customers = new LinkedHashMap<>();
    /** Code waiting to be verified, by phone. Removed once accepted. */
    public final Map<String, String> pendingCodes = new HashMap<>();
    /** Last code sent, by phone (kept after it is used, for tests). */
    public final Map<String, String> lastCodes = new HashMap<>();
    public final AppConfig config = new AppConfig();
    /** When set (by main), codes sent are printed to stdout so a person can sign in by hand. */
    public boolean printCodes;

    /** A 24-hex-digit id, like the ids the app stores. */
    public String newId() {
        return String.format("%024x", nextId++);
    }

    public Customer newCustomer(String phone, String givenName, String familyName, String email) {
        Customer c = new Customer(newId());
        c.phone = phone;
        c.givenName = givenName;
        c.familyName = familyName;
        c.email = email == null ? "" : email;
        customers.put(c.id, c);
        return c;
    }

    public Customer byId(String id) {
        return id == null ? null : customers.get(id);
    }

    public Customer byPhone(String phone) {
        if (phone == null) return null;
        for (Customer c : customers.values()) if (phone.equals(c.phone)) return c;
        return null;
    }

    public Customer byEmail(String email) {
        if (email == null || email.isBlank()) return null;
        for (Customer c : customers.values()) if (email.equalsIgnoreCase(c.email)) return c;
        return null;
    }

    /** Customer by id, or a 404 envelope. */
    public Customer requireCustomer(String id) {
        Customer c = byId(id);
        if (c == null) throw ApiError.notFound("Customer not found");
        return c;
    }

    /** New access and refresh tokens for a customer (a new session). */
    public void issueTokens(Customer c) {
        c.accessToken = token();
        c.refreshToken = token();
        c.accessTokenExpired = false;
    }

    /** A new access token for the session that refreshToken belongs to. */
    public void refreshAccessToken(Customer c) {
        c.accessToken = token();
        c.accessTokenExpired = false;
    }

    public void revokeTokens(Customer c) {
        c.accessToken = null;
        c.refreshToken = null;
        c.accessTokenExpired = false;
    }

    /**
     * The customer whose valid access token the request carries as its bearer token. An absent,
     * unknown or expired token is a 401 with code -9, which makes the app refresh and repeat.
     */
    public Customer authenticate(Request req) {
        String t = req.bearerToken();
        if (t != null) {
            for (Customer c : customers.values()) {
                if (t.equals(c.accessToken) && !c.accessTokenExpired) return c;
            }
        }
        throw ApiError.tokenExpired();
    }

    /** As authenticate, and the token must belong to customerId (404 if unknown, 403 if another's). */
    public Customer authenticate(Request req, String customerId) {
        Customer c = authenticate(req);
        if (!c.id.equals(customerId)) {
            if (byId(customerId) == null) throw ApiError.notFound("Customer not found");
            throw new ApiError(403, ApiError.FAILED, "Not allowed for this customer");
        }
        return c;
    }

    /** Makes and "sends" a new 4-digit code to the phone. */
    public String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        if (printCodes) System.out.println("verification code for " + phone + ": " + code);
        return code;
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
