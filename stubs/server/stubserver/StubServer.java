// Stand-in for the app's REST server (the real one can't be had here).
// A small in-memory HTTP server on 127.0.0.1 that answers the app's REST paths with its JSON
// envelope {"code": 0, "message": "...", "data": ...}. Errors use a 4xx/5xx status and a non-zero
// code (-9 = access token expired, -8 = forced logout, other negatives per endpoint).
//
// To add endpoints: state goes in Store, a new XxxEndpoints class registers routes on the Router
// (see AuthEndpoints), and routes() below calls its register method.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Prefix of every path the app calls. */
    public static final String API = "/api/v1/customer/individual";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Store store = new Store();
    private final Router router = new Router();
    private final Map<String, Integer> calls = new HashMap<>();
    private int port;
    private HttpServer server;
    private ExecutorService executor;

    /** A server for the given port; 0 picks a free port at the first start(). */
    public StubServer(int port) {
        this.port = port;
        routes();
    }

    private void routes() {
        AppEndpoints.register(router, store, gson);
        AuthEndpoints.register(router, store);
        AccountEndpoints.register(router, store);
    }

    // ---- lifecycle ----

    /**
     * Starts listening. After stop() it can start again, on the same port and with the same state
     * (tests use stop() to make the server unreachable).
     */
    public synchronized StubServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        port = server.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public synchronized int port() {
        return port;
    }

    /** e.g. "http://127.0.0.1:18089/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- test control (in-process, not HTTP) ----

    /** Adds a verified customer with a live session (tokens readable via customer(id)); returns the id. */
    public String addCustomer(String phone, String givenName, String familyName, String email) {
        synchronized (store) {
            if (store.byPhone(phone) != null) throw new IllegalArgumentException("phone already used: " + phone);
            Customer c = store.newCustomer(phone, givenName, familyName, email);
            c.verified = true;
            store.issueTokens(c);
            return c.id;
        }
    }

    /** The live customer record (tokens, balance...), or null. */
    public Customer customer(String id) {
        synchronized (store) {
            return store.byId(id);
        }
    }

    /** Sets appUpdate.status (forceUpdate, normalUpdate, inactive, noUpdate) with a stock message. */
    public void setUpdateStatus(String status) {
        String message;
        switch (status) {
            case AppConfig.FORCE_UPDATE: message = "A new version is required to continue."; break;
            case AppConfig.NORMAL_UPDATE: message = "A new version is available."; break;
            case AppConfig.INACTIVE: message = "The service is not available at the moment."; break;
            default: message = ""; break;
        }
        setUpdateStatus(status, message, status.equals(AppConfig.NO_UPDATE) ? "" : "https://example.com/update");
    }

    public void setUpdateStatus(String status, String message, String url) {
        synchronized (store) {
            store.config.appUpdate.status = status;
            store.config.appUpdate.message = message;
            store.config.appUpdate.url = url;
        }
    }

    /** The settings sent to the app; while the server runs, change them inside synchronized (server.store()). */
    public AppConfig config() {
        return store.config;
    }

    /** The last verification code sent to this phone (exactly as the app sent it), or null. */
    public String lastVerificationCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** Makes the customer's access token expired: the next call needing it answers -9. */
    public void expireAccessToken(String customerId) {
        synchronized (store) {
            store.requireCustomer(customerId).accessTokenExpired = true;
        }
    }

    /** Ends the customer's session on the server: its tokens stop working (refresh answers -8). */
    public void forceLogout(String customerId) {
        synchronized (store) {
            store.revokeTokens(store.requireCustomer(customerId));
        }
    }

    /**
     * Requests made to a path (any method, query left out). The path may be given in full or
     * without the API prefix, e.g. "/application/android/setting".
     */
    public int callCount(String path) {
        String full = path.startsWith("/api/") ? path : API + path;
        synchronized (calls) {
            return calls.getOrDefault(full, 0);
        }
    }

    /** Direct access to all state, for tests that need more than the methods above. */
    public Store store() {
        return store;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            synchronized (calls) {
                calls.merge(path, 1, Integer::sum);
            }
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            int status;
            JsonObject envelope;
            try {
                Router.Match m = router.match(method, path);
                if (m == null) {
                    if (router.hasPath(path)) throw new ApiError(405, ApiError.FAILED, "Method not allowed");
                    throw ApiError.notFound("No such endpoint: " + method + " " + path);
                }
                Request req = new Request(method, path, ex.getRequestURI().getRawQuery(), m.params, ex.getRequestHeaders(), body);
                Reply reply;
                synchronized (store) {
                    reply = m.handler.handle(req);
                }
                status = 200;
                envelope = envelope(0, reply.message, reply.data == null ? new JsonObject() : reply.data);
            } catch (ApiError e) {
                status = e.status;
                envelope = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                envelope = envelope(ApiError.FAILED, "Server error: " + e, null);
            }
            byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        JsonElement d = data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        o.add("data", d);
        return o;
    }

    /** Usage: StubServer [port] [--seed]. Port defaults to 8089; --seed adds one demo customer. */
    public static void main(String[] args) throws Exception {
        int port = 8089;
        boolean seed = false;
        for (String a : args) {
            if (a.equals("--seed")) seed = true;
            else port = Integer.parseInt(a);
        }
        StubServer s = new StubServer(port);
        s.store.printCodes = true;
        if (seed) {
            String id = s.addCustomer("5550000000", "Demo", "Customer", "demo@example.com");
            Customer c = s.customer(id);
            System.out.println("seeded customer " + id + " phone " + c.phone
                    + " accessToken " + c.accessToken + " refreshToken " + c.refreshToken);
        }
        s.start();
        System.out.println("stub server listening on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
