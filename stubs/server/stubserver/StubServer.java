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
    /** Orders, addresses, places, cards, messages... (see Records; the Store lock guards it too). */
    private final Records records = new Records();
    /** Google sign-in: test control addAccount(idToken, email, givenName, familyName). */
    public final GoogleAuthEndpoints google = new GoogleAuthEndpoints(store);
    /** The socket.io side under /socket.io/ (live order and chat events). */
    private final SocketEndpoints sockets = new SocketEndpoints(store, gson);
    private final Map<String, Integer> calls = new HashMap<>();
    private ServiceEndpoints services;
    private NearDriverEndpoints nearDrivers;
    private int port;
    private HttpServer server;
    private ExecutorService executor;

    /** A server for the given port; 0 picks a free port at the first start(). */
    public StubServer(int port) {
        this.port = port;
        records.onOrderCreated = o -> emitData(o.customerId, "customer:individual:order:created", OrderEndpoints.orderJson(records, o));
        routes();
    }

    private void routes() {
        // Before any "/service/{serviceId}" and after nothing that shadows these paths.
        VehicleEndpoints.register(router, store, records);
        nearDrivers = NearDriverEndpoints.register(router, store);
        services = ServiceEndpoints.register(router, store, records);
        GeoEndpoints.register(router, store, records);
        AddressEndpoints.register(router, store, records);
        OrderEndpoints.register(router, store, records);
        ChatEndpoints.register(router, store, records);
        PaymentEndpoints.register(router, store, records);
        ProfileEndpoints.register(router, store, records);
        AppEndpoints.register(router, store, gson);
        AuthEndpoints.register(router, store);
        AccountEndpoints.register(router, store);
        AccountEditEndpoints.register(router, store);
        ContactInfoEndpoints.register(router);
        google.register(router);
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
        server.createContext(SocketEndpoints.PATH, sockets::handle);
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

    // ---- test control: orders, addresses, payments, profile (state in Records) ----

    /** A place the geocoding endpoints know (reverse, autocomplete, details); returns its placeId. */
    public String addPlace(String address, String secondaryAddress, double lat, double lng) {
        synchronized (store) {
            Records.Place p = new Records.Place();
            p.placeId = "place-" + store.newId();
            p.address = address;
            p.secondaryAddress = secondaryAddress == null ? "" : secondaryAddress;
            p.lat = lat;
            p.lng = lng;
            records.places.add(p);
            return p.placeId;
        }
    }

    /** A service of one order type ("Ondemand" or "PickupDelivery") with no options; returns its id. */
    public String addService(String title, String orderType, boolean addressDetails, boolean vehicleTypes) {
        synchronized (store) {
            return services.add(store, records, title, orderType, addressDetails, vehicleTypes).get("id").getAsString();
        }
    }

    /**
     * An option group of a service, as the app's ServiceOptionGroupModel reads it: type "list" (one
     * of the values) or "boolean" (no values); returns the group's id.
     */
    public String addServiceOption(String serviceId, String type, String title, String... values) {
        synchronized (store) {
            JsonObject group = new JsonObject();
            group.addProperty("id", store.newId());
            group.addProperty("type", type);
            group.addProperty("title", title);
            com.google.gson.JsonArray data = new com.google.gson.JsonArray();
            for (String v : values) {
                JsonObject item = new JsonObject();
                item.addProperty("id", store.newId());
                item.addProperty("title", v);
                data.add(item);
            }
            group.add("data", data);
            services.services.get(serviceId).getAsJsonArray("options").add(group);
            return group.get("id").getAsString();
        }
    }

    /**
     * The service as the app gets it (its "setting" and "scheduleSetting" objects): tests change
     * fields in it, inside synchronized (store()) while the server runs.
     */
    public JsonObject serviceJson(String serviceId) {
        synchronized (store) {
            return services.services.get(serviceId);
        }
    }

    /** A saved address in the customer's address book; returns its id. */
    public String addSavedAddress(String customerId, String title, String address, double lat, double lng) {
        synchronized (store) {
            store.requireCustomer(customerId);
            Records.Address a = new Records.Address();
            a.id = store.newId();
            a.customerId = customerId;
            a.title = title;
            a.address = address;
            a.coordinates = new Double[]{lng, lat};
            a.buildingBlock = a.description = a.floor = a.room = a.placeId = a.fullName = a.phone = a.email = "";
            records.addresses.put(a.id, a);
            return a.id;
        }
    }

    /** A vehicle type of a service, priced basePrice + pricePerKm * km; returns its id. */
    public String addVehicleType(String serviceId, String title, double basePrice, double pricePerKm) {
        synchronized (store) {
            Records.VehicleType v = new Records.VehicleType();
            v.id = store.newId();
            v.serviceId = serviceId;
            v.title = title;
            v.basePrice = basePrice;
            v.pricePerKm = pricePerKm;
            records.vehicleTypes.put(v.id, v);
            return v.id;
        }
    }

    /** Pricing of a service's orders made without a vehicle type. */
    public void setServicePricing(String serviceId, double basePrice, double pricePerKm) {
        synchronized (store) {
            records.servicePricing.put(serviceId, new double[]{basePrice, pricePerKm});
        }
    }

    /** An unavailable service answers code 1 to vehicle types, pricing and create. */
    public void setServiceAvailable(String serviceId, boolean available) {
        synchronized (store) {
            if (available) records.unavailableServices.remove(serviceId);
            else records.unavailableServices.add(serviceId);
        }
    }

    /** Makes a promo code valid (case-insensitive) with this discount percentage. */
    public void addPromoCode(String code, float percentage) {
        synchronized (store) {
            records.promoCodes.put(code.trim().toUpperCase(java.util.Locale.ROOT), percentage);
        }
    }

    /** The order as the server keeps it, or null. */
    public Records.Order order(String orderId) {
        synchronized (store) {
            return records.orders.get(orderId);
        }
    }

    /** Ids of the customer's orders, oldest first. */
    public java.util.List<String> orderIds(String customerId) {
        synchronized (store) {
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (Records.Order o : records.orders.values()) if (o.customerId.equals(customerId)) ids.add(o.id);
            return ids;
        }
    }

    /** Moves an order on (e.g. "PickedUp", "Done", "DriverCanceled"), with an order event. */
    public void setOrderStatus(String orderId, String status) {
        synchronized (store) {
            Records.Order o = requireOrder(orderId);
            o.status = status;
            OrderEndpoints.event(o, "Status changed", status);
            emitData(o.customerId, "customer:individual:order:updated", OrderEndpoints.orderJson(records, o));
        }
    }

    /** Gives the order a driver at (lat, lng) and sets it "Started". */
    public void assignDriver(String orderId, String name, String phone, double lat, double lng) {
        synchronized (store) {
            Records.Order o = requireOrder(orderId);
            com.google.gson.JsonObject d = new com.google.gson.JsonObject();
            d.addProperty("name", name);
            d.addProperty("phone", phone);
            d.addProperty("rate", 4.8);
            d.addProperty("avatarPhoto", "");
            com.google.gson.JsonObject v = new com.google.gson.JsonObject();
            v.addProperty("plate", "AB-123");
            v.addProperty("color", "White");
            v.addProperty("model", "Scooter");
            d.add("vehicle", v);
            o.driver = d;
            o.driverLocation = new Double[]{lng, lat};
            o.status = "Started";
            OrderEndpoints.event(o, "Driver assigned", name + " is on the way");
            emitData(o.customerId, "customer:individual:order:updated", OrderEndpoints.orderJson(records, o));
        }
    }

    /** A free driver on duty at (lat, lng): the near-drivers answers list it; returns its uid. */
    public String putDriverOnMap(double lat, double lng) {
        synchronized (store) {
            String uid = store.newId();
            nearDrivers.freeDrivers.put(uid, new Double[]{lng, lat});
            return uid;
        }
    }

    /** The free driver goes off duty and leaves the near-drivers answers. */
    public void takeDriverOffMap(String uid) {
        synchronized (store) {
            nearDrivers.freeDrivers.remove(uid);
        }
    }

    /** A surcharge on the order (e.g. waiting time): added to its price and listed on its receipt. */
    public void addSurcharge(String orderId, String title, double price, String description) {
        synchronized (store) {
            Records.Order o = requireOrder(orderId);
            JsonObject sc = new JsonObject();
            sc.addProperty("id", store.newId());
            sc.addProperty("title", title);
            sc.addProperty("description", description);
            sc.addProperty("photo", "");
            sc.addProperty("price", price);
            sc.addProperty("maxPrice", price);
            o.surcharges.add(sc);
            o.price = Records.round2(o.price + price);
        }
    }

    public void moveDriver(String orderId, double lat, double lng) {
        synchronized (store) {
            requireOrder(orderId).driverLocation = new Double[]{lng, lat};
        }
    }

    /** A chat message from the order's driver; returns its id. */
    public String addDriverMessage(String orderId, String text) {
        synchronized (store) {
            Records.Order o = requireOrder(orderId);
            Records.ChatMessage m = ChatEndpoints.add(store, o, "driver", text);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", o.id);
            data.add("message", ChatEndpoints.json(m));
            emitData(o.customerId, "customer:individual:chat:new-message", data);
            return m.id;
        }
    }

    /** The driver reads the customer's unseen messages of the order: each is marked seen, with its event. */
    public void driverSeesMessages(String orderId) {
        synchronized (store) {
            Records.Order o = requireOrder(orderId);
            for (Records.ChatMessage m : o.chat) {
                if (!m.source.equals("customer") || m.seen) continue;
                m.seen = true;
                m.seenAt = System.currentTimeMillis();
                JsonObject data = new JsonObject();
                data.addProperty("messageId", m.id);
                data.addProperty("orderId", o.id);
                emitData(o.customerId, "customer:individual:chat:seen-message", data);
            }
        }
    }

    // ---- test control: socket.io events ----

    /**
     * Emits the event with this JSON argument (the app's handlers read an envelope
     * {"code","message","data"}) to the customer's connected sockets; returns how many.
     */
    public int emit(String customerId, String event, String jsonPayload) {
        return sockets.emit(customerId, event, jsonPayload);
    }

    /** Sockets of the customer connected to the default namespace (tests wait for one before emitting). */
    public int socketsConnected(String customerId) {
        return sockets.connected(customerId);
    }

    /** Events the customer's sockets sent, each [event name, args...]. */
    public java.util.List<com.google.gson.JsonArray> socketEvents(String customerId) {
        return sockets.received(customerId);
    }

    private void emitData(String customerId, String event, JsonElement data) {
        sockets.emit(customerId, event, gson.toJson(envelope(0, "", data)));
    }

    /** A saved card of the customer (as if added through the payment provider); returns its id. */
    public String addCard(String customerId, String brand, String lastNumbers, String expMonth, String expYear) {
        synchronized (store) {
            store.requireCustomer(customerId);
            Records.Card k = new Records.Card();
            k.id = "pm_" + store.newId();
            k.brand = brand;
            k.lastNumbers = lastNumbers;
            k.expMonth = expMonth;
            k.expYear = expYear;
            records.cards.computeIfAbsent(customerId, x -> new java.util.ArrayList<>()).add(k);
            return k.id;
        }
    }

    /**
     * Completes the customer's newest unpaid top-up request, as the gateway's callback would:
     * credits the wallet (a "Creditor" turnover). Returns the amount, or 0 if none was pending.
     */
    public double completePaymentRequest(String customerId) {
        synchronized (store) {
            Records.PaymentRequest last = null;
            for (Records.PaymentRequest p : records.paymentRequests.values()) {
                if (p.customerId.equals(customerId) && !p.paid) last = p;
            }
            if (last == null) return 0;
            last.paid = true;
            records.walletMove(store.requireCustomer(customerId), last.amount, "Wallet top-up (" + last.gateway + ")");
            return last.amount;
        }
    }

    /** A wallet movement by support: positive credits, negative debits (with its turnover). */
    public void addTurnover(String customerId, double signedAmount, String description) {
        synchronized (store) {
            records.walletMove(store.requireCustomer(customerId), signedAmount, description);
        }
    }

    /** A message in the customer's message box (newest is listed first). */
    public void addInboxMessage(String customerId, String title, String description) {
        synchronized (store) {
            records.messageBox.computeIfAbsent(customerId, x -> new java.util.ArrayList<>())
                    .add(new String[]{title, description});
        }
    }

    /** A support message everyone sees; returns its id. */
    public String addSupportMessage(String title, String description) {
        synchronized (store) {
            String id = store.newId();
            records.supportMessages.add(new String[]{id, title, description});
            return id;
        }
    }

    /** Replies sent to support so far: {customerId, supportMessageId, replyText}. */
    public java.util.List<String[]> supportReplies() {
        synchronized (store) {
            return new java.util.ArrayList<>(records.supportReplies);
        }
    }

    /** Order, address, chat, payment and profile state; change it inside synchronized (store()). */
    public Records records() {
        return records;
    }

    private Records.Order requireOrder(String orderId) {
        Records.Order o = records.orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no such order: " + orderId);
        return o;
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
