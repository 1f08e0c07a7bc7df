// Stand-in for the app's socket.io server (the real one can't be had here).
// A small socket.io v4 / Engine.IO v4 server over HTTP long-polling only, served by the same
// HttpServer under /socket.io/. The handshake offers no upgrades, so the client never tries a
// websocket. Protocol, as the client speaks it:
//   GET  /socket.io/?EIO=4&transport=polling          -> 0{"sid","upgrades":[],"pingInterval","pingTimeout","maxPayload"}
//   POST /socket.io/?EIO=4&transport=polling&sid=X    <- packets joined by 0x1e; answers "ok"
//   GET  /socket.io/?EIO=4&transport=polling&sid=X    -> queued packets, held until there is one
//                                                        or pingInterval passed (then a ping "2")
// Engine.IO packets: 0 open, 1 close, 2 ping, 3 pong, 4 message, 6 noop. A message carries a
// socket.io packet: 0 connect, 1 disconnect, 2 event, 3 ack, 4 connect error. Only the default
// namespace "/" exists. The customer is the one whose access or refresh token the client sends
// in its "authorization: Bearer ..." header; an unknown one gets a connect error.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SocketEndpoints {

    public static final String PATH = "/socket.io/";
    static final long PING_INTERVAL = 25000;
    static final long PING_TIMEOUT = 20000;
    static final int MAX_PAYLOAD = 1000000;
    private static final char SEPARATOR = '\u001e';

    /** One Engine.IO session (one connected app). Guarded by the SocketEndpoints instance. */
    static final class Client {
        final String sid = UUID.randomUUID().toString().replace("-", "");
        final String customerId;
        /** The socket.io id of the default namespace once connected, else null. */
        String socketId;
        final List<String> outbox = new ArrayList<>();
        /** Events the client sent: [event name, args...] as JSON arrays. */
        final List<JsonArray> received = new ArrayList<>();
        boolean polling;
        boolean closed;
        long nextPingAt = System.currentTimeMillis() + PING_INTERVAL;
        long lastSeen = System.currentTimeMillis();

        Client(String customerId) {
            this.customerId = customerId;
        }
    }

    private final Store store;
    private final Gson gson;
    private final Map<String, Client> clients = new LinkedHashMap<>();

    SocketEndpoints(Store store, Gson gson) {
        this.store = store;
        this.gson = gson;
    }

    // ---- test control (called by StubServer) ----

    /**
     * Sends the event with this one JSON argument to every connected socket of the customer; it
     * leaves on each client's next poll. Returns how many sockets it was queued for.
     */
    synchronized int emit(String customerId, String event, String jsonPayload) {
        JsonArray packet = new JsonArray();
        packet.add(event);
        packet.add(JsonParser.parseString(jsonPayload));
        int n = 0;
        dropStale();
        for (Client c : clients.values()) {
            if (c.customerId.equals(customerId) && c.socketId != null) {
                send(c, "42" + gson.toJson(packet));
                n++;
            }
        }
        return n;
    }

    /** Sockets of the customer connected to the default namespace. */
    synchronized int connected(String customerId) {
        dropStale();
        int n = 0;
        for (Client c : clients.values()) if (c.customerId.equals(customerId) && c.socketId != null) n++;
        return n;
    }

    /** Events the customer's sockets sent, oldest first, each [event name, args...]. */
    synchronized List<JsonArray> received(String customerId) {
        List<JsonArray> out = new ArrayList<>();
        for (Client c : clients.values()) if (c.customerId.equals(customerId)) out.addAll(c.received);
        return Collections.unmodifiableList(out);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body;
            try (InputStream in = ex.getRequestBody()) {
                // The whole body is read with no size check. A real Engine.IO server rejects a
                // POST larger than the maxPayload it advertises in the handshake; this one accepts
                // any size.
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String method = ex.getRequestMethod().toUpperCase();
            if (!"4".equals(q.get("EIO")) || !"polling".equals(q.get("transport"))) {
                error(ex, 0, "Transport unknown");
                return;
            }
            String sid = q.get("sid");
            if (sid == null) {
                if (!method.equals("GET")) {
                    error(ex, 2, "Bad handshake method");
                    return;
                }
                handshake(ex);
                return;
            }
            Client c;
            synchronized (this) {
                c = clients.get(sid);
            }
            if (c == null || c.closed) {
                error(ex, 1, "Session ID unknown");
                return;
            }
            if (method.equals("GET")) poll(ex, c);
            else if (method.equals("POST")) {
                receive(c, body);
                write(ex, 200, "text/html", "ok");
            } else error(ex, 2, "Bad request");
        }
    }

    private void handshake(HttpExchange ex) throws IOException {
        String customerId = customerOf(ex.getRequestHeaders().getFirst("authorization"));
        Client c = new Client(customerId == null ? "" : customerId);
        synchronized (this) {
            dropStale();
            clients.put(c.sid, c);
        }
        JsonObject open = new JsonObject();
        open.addProperty("sid", c.sid);
        open.add("upgrades", new JsonArray());
        open.addProperty("pingInterval", PING_INTERVAL);
        open.addProperty("pingTimeout", PING_TIMEOUT);
        open.addProperty("maxPayload", MAX_PAYLOAD);
        write(ex, 200, "text/plain; charset=UTF-8", "0" + gson.toJson(open));
    }

    /** The customer whose access or refresh token is the bearer, or null. */
    private String customerOf(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = authorization.substring(7).trim();
        synchronized (store) {
            for (Customer c : store.customers.values()) {
                if (token.equals(c.accessToken) || token.equals(c.refreshToken)) return c.id;
            }
        }
        return null;
    }

    /** Holds the GET until a packet is queued or the next ping is due; then sends the queue. */
    private void poll(HttpExchange ex, Client c) throws IOException {
        String payload;
        synchronized (this) {
            if (c.polling) {
                closeClient(c);
                error(ex, 3, "Overlapping poll");
                return;
            }
            c.polling = true;
            try {
                while (c.outbox.isEmpty() && !c.closed) {
                    long wait = c.nextPingAt - System.currentTimeMillis();
                    if (wait <= 0) {
                        c.outbox.add("2");
                        c.nextPingAt = System.currentTimeMillis() + PING_INTERVAL;
                        break;
                    }
                    wait(wait);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                c.closed = true;
            } finally {
                c.polling = false;
                c.lastSeen = System.currentTimeMillis();
            }
            if (c.closed && c.outbox.isEmpty()) c.outbox.add("1");
            payload = String.join(String.valueOf(SEPARATOR), c.outbox);
            c.outbox.clear();
            if (c.closed) clients.remove(c.sid);
        }
        write(ex, 200, "text/plain; charset=UTF-8", payload);
    }

    /** Handles the packets of a POST. */
    private synchronized void receive(Client c, String body) {
        c.lastSeen = System.currentTimeMillis();
        for (String packet : body.split(String.valueOf(SEPARATOR))) {
            if (packet.isEmpty()) continue;
            switch (packet.charAt(0)) {
                case '1': // close
                    closeClient(c);
                    break;
                // Pongs are not tracked. A real Engine.IO server closes a session whose pong comes
                // later than pingTimeout; this one only forgets a client, in dropStale(), once it
                // has stopped polling for pingInterval + pingTimeout.
                case '3': // pong
                    break;
                case '4':
                    message(c, packet.substring(1));
                    break;
                default: // 2 ping (the client doesn't send it in v4), 6 noop
                    break;
            }
        }
    }

    private void message(Client c, String p) {
        if (p.isEmpty()) return;
        char type = p.charAt(0);
        int i = 1;
        String nsp = "/";
        if (i < p.length() && p.charAt(i) == '/') {
            int comma = p.indexOf(',', i);
            nsp = comma < 0 ? p.substring(i) : p.substring(i, comma);
            i = comma < 0 ? p.length() : comma + 1;
        }
        int idStart = i;
        while (i < p.length() && Character.isDigit(p.charAt(i))) i++;
        String ackId = i > idStart ? p.substring(idStart, i) : null;
        String data = p.substring(i);
        String prefix = nsp.equals("/") ? "" : nsp + ",";
        switch (type) {
            case '0': // connect
                if (!nsp.equals("/")) {
                    send(c, "44" + prefix + "{\"message\":\"Invalid namespace\"}");
                } else if (c.customerId.isEmpty()) {
                    send(c, "44{\"message\":\"Unauthorized\"}");
                } else {
                    c.socketId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
                    JsonObject ok = new JsonObject();
                    ok.addProperty("sid", c.socketId);
                    send(c, "40" + gson.toJson(ok));
                }
                break;
            case '1': // disconnect
                if (nsp.equals("/")) c.socketId = null;
                break;
            case '2': // event ["name", args...]
                if (c.socketId == null || !nsp.equals("/")) break;
                JsonElement e = JsonParser.parseString(data);
                if (!e.isJsonArray() || e.getAsJsonArray().size() == 0) break;
                c.received.add(e.getAsJsonArray());
                // The server's handlers answer nothing, so an ack carries no arguments.
                if (ackId != null) send(c, "43" + ackId + "[]");
                break;
            default: // 3 ack of a server event (the server asks for none), binary packets
                break;
        }
    }

    private void send(Client c, String packet) {
        c.outbox.add(packet);
        notifyAll();
    }

    private void closeClient(Client c) {
        c.closed = true;
        c.socketId = null;
        notifyAll();
    }

    /** Forgets clients that stopped polling for longer than a ping cycle allows. */
    private void dropStale() {
        long now = System.currentTimeMillis();
        clients.values().removeIf(c -> c.closed && !c.polling
                || !c.polling && now - c.lastSeen > PING_INTERVAL + PING_TIMEOUT);
    }

    // ---- helpers ----

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        write(ex, 400, "application/json", o.toString());
    }

    private static void write(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
