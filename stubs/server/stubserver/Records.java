// Stand-in for the app's REST server (the real one can't be had here).
// State behind the geocoding, address, vehicle-type, order, chat, payment and profile endpoints.
// StubServer owns one instance; handlers run under the Store lock (as does every test control on
// StubServer), so nothing here locks on its own. Coordinates are [longitude, latitude] as the app
// sends and reads them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Records {

    // ---- geocoding ----

    /** A named place the geocoding endpoints can find (tests add them). */
    public static final class Place {
        public String placeId;
        public String address;
        public String secondaryAddress;
        public double lat;
        public double lng;
    }

    public final List<Place> places = new ArrayList<>();
    /** Called with each order the create endpoints store (the server's socket side sends it on). */
    public java.util.function.Consumer<Order> onOrderCreated = o -> { };
    /** Reverse geocoding finds the nearest place within this many km, else answers code 2. */
    public double reverseRadiusKm = 2.0;

    // ---- address book ----

    public static final class Address {
        public String id;
        public String customerId;
        public String title;
        public String address;
        public Double[] coordinates;
        public String buildingBlock;
        public String description;
        public String floor;
        public String room;
        public String placeId;
        public String fullName;
        public String phone;
        public String email;
    }

    public final Map<String, Address> addresses = new LinkedHashMap<>();

    // ---- services, vehicle types, pricing, promo codes ----

    public static final class VehicleType {
        public String id;
        public String serviceId;
        public String title;
        public String icon = "";
        public double basePrice;
        public double pricePerKm;
        /** The "options" array as the app's VehicleTypeModel reads it (ServiceOptionModel items). */
        public JsonArray options = new JsonArray();
    }

    public final Map<String, VehicleType> vehicleTypes = new LinkedHashMap<>();
    /** {base, perKm} by service id, for orders priced without a vehicle type. */
    public final Map<String, double[]> servicePricing = new HashMap<>();
    public double defaultBasePrice = 5.0;
    public double defaultPricePerKm = 1.5;
    /** Services that answer code 1 (service unavailable) to pricing, vehicle types and create. */
    public final java.util.Set<String> unavailableServices = new java.util.HashSet<>();
    /** The services by id, as ServiceEndpoints serves them (orders carry their title and setting). */
    public final Map<String, JsonObject> services = new LinkedHashMap<>();
    public String currencyCode = "USD";
    /** Promo code (upper case) -> discount percentage. Only codes a test added are valid. */
    public final Map<String, Float> promoCodes = new HashMap<>();

    // ---- orders ----

    public static final class Order {
        public String id;
        public String code;
        public String customerId;
        /** "Ondemand" or "PickupDelivery" */
        public String type;
        public String status = "Pending";
        public String serviceId;
        /** The service options the app sent, each as the order shows it {id, type, title, dataId, dataTitle}. */
        public JsonArray serviceOptions = new JsonArray();
        public String vehicleTypeId;
        public JsonObject pickup;
        /** One entry for a pickup-delivery order. */
        public List<JsonObject> dropoffs = new ArrayList<>();
        public double price;
        public String promoCode = "";
        public double promoAmount;
        public float promoPercentage;
        public String paymentMethod;
        public String paymentSide;
        public String paymentProvider;
        public String paymentMethodId;
        public JsonObject cardInfo;
        public double codAmount;
        /** What the wallet paid for this order (given back on cancel). */
        public double walletCharged;
        public boolean scheduled;
        public long createdAt;
        public int customerRate;
        public String customerRateText = "";
        public boolean hasFeedbackPageSeen;
        public String cancellationReasonId;
        public String cancellationText;
        public String customerPhoto = "";
        /** Null until a driver is assigned (test control). */
        public JsonObject driver;
        public Double[] driverLocation;
        public final List<JsonObject> events = new ArrayList<>();
        public final List<ChatMessage> chat = new ArrayList<>();
        /** Surcharges (SurchargeModel fields), part of the price (test control). */
        public final List<JsonObject> surcharges = new ArrayList<>();
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();
    public int nextOrderCode = 1001;
    public final List<String[]> ondemandCancelReasons = new ArrayList<>();
    public final List<String[]> pickupDeliveryCancelReasons = new ArrayList<>();

    // ---- chat ----

    public static final class ChatMessage {
        public String id;
        /** "customer" or "driver" */
        public String source;
        public String text;
        public long createdAt;
        public long seenAt;
        public boolean seen;
    }

    /** {id, text} */
    public final List<String[]> quickMessages = new ArrayList<>();

    // ---- payments ----

    public static final class Card {
        public String id;
        public String brand;
        public String lastNumbers;
        public String expYear;
        public String expMonth;
    }

    public final Map<String, List<Card>> cards = new HashMap<>();

    public static final class PaymentRequest {
        public String id;
        public String customerId;
        public double amount;
        public String gateway;
        public boolean paid;
    }

    public final Map<String, PaymentRequest> paymentRequests = new LinkedHashMap<>();

    // ---- profile ----

    public static final class Turnover {
        public String description;
        public long createdAt;
        public double amount;
        /** "Creditor" (money in) or "Debtor" (money out) */
        public String type;
    }

    /** By customer id, oldest first (the endpoint answers newest first). */
    public final Map<String, List<Turnover>> turnovers = new HashMap<>();
    /** Message box, by customer id, oldest first: {title, description}. */
    public final Map<String, List<String[]>> messageBox = new HashMap<>();
    /** Support messages {id, title, description}, the same for everyone. */
    public final List<String[]> supportMessages = new ArrayList<>();
    /** Replies sent: {customerId, supportMessageId, replyText}. */
    public final List<String[]> supportReplies = new ArrayList<>();
    public final JsonObject aboutUs = new JsonObject();

    Records() {
        ondemandCancelReasons.add(new String[]{"cr-1", "The driver is taking too long"});
        ondemandCancelReasons.add(new String[]{"cr-2", "I changed my mind"});
        ondemandCancelReasons.add(new String[]{"cr-3", "I ordered by mistake"});
        pickupDeliveryCancelReasons.add(new String[]{"pr-1", "The pickup time does not suit me"});
        pickupDeliveryCancelReasons.add(new String[]{"pr-2", "I changed my mind"});
        quickMessages.add(new String[]{"qm-1", "I am on my way"});
        quickMessages.add(new String[]{"qm-2", "Please call me when you arrive"});
        aboutUs.addProperty("text", "A delivery service.");
        aboutUs.addProperty("email", "info@example.com");
        aboutUs.addProperty("facebookUrl", "https://facebook.com/example");
        aboutUs.addProperty("instagramUrl", "https://instagram.com/example");
        aboutUs.addProperty("twitterUrl", "https://twitter.com/example");
        aboutUs.addProperty("privacyPolicyUrl", ContactInfoEndpoints.PRIVACY_POLICY_URL);
        aboutUs.addProperty("companyWebsiteUrl", "https://example.com");
    }

    // ---- helpers shared by the endpoint classes ----

    /** Adds a wallet movement for the customer and changes its balance by the signed amount. */
    void walletMove(Customer c, double signedAmount, String description) {
        c.balance = round2(c.balance + signedAmount);
        Turnover t = new Turnover();
        t.description = description;
        t.createdAt = System.currentTimeMillis();
        t.amount = round2(Math.abs(signedAmount));
        t.type = signedAmount >= 0 ? "Creditor" : "Debtor";
        turnovers.computeIfAbsent(c.id, k -> new ArrayList<>()).add(t);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** Great-circle distance in km between two [lng, lat] points. */
    static double km(Double[] a, Double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /**
     * A value the app may send either as a JSON value or as a string holding JSON (it sends
     * addresses and coordinates both ways); null when absent.
     */
    static JsonElement unwrap(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.isEmpty() || s.equals("null")) return null;
            try {
                return JsonParser.parseString(s);
            } catch (RuntimeException ex) {
                throw ApiError.badRequest("Malformed JSON value: " + s);
            }
        }
        return e;
    }

    static JsonObject object(JsonElement e, String what) {
        JsonElement u = unwrap(e);
        if (u == null || !u.isJsonObject()) throw ApiError.badRequest(what + " is required");
        return u.getAsJsonObject();
    }

    /** [lng, lat] from a coordinates value (array or string holding one); 400 when unusable. */
    static Double[] coords(JsonElement e, String what) {
        JsonElement u = unwrap(e);
        if (u == null || !u.isJsonArray() || u.getAsJsonArray().size() < 2) {
            throw ApiError.badRequest(what + " coordinates are required");
        }
        JsonArray a = u.getAsJsonArray();
        try {
            return new Double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()};
        } catch (RuntimeException ex) {
            throw ApiError.badRequest(what + " coordinates are not numbers");
        }
    }

    static JsonArray coordsJson(Double[] c) {
        JsonArray a = new JsonArray();
        if (c != null) for (Double d : c) a.add(d);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** Page (from 1) of items, perpage long; both from the query, 400 when not positive numbers. */
    static <T> List<T> page(List<T> items, Request req) {
        int page = intQuery(req, "page");
        int per = intQuery(req, "perpage");
        int from = (page - 1) * per;
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + per)));
    }

    private static int intQuery(Request req, String name) {
        String v = req.queryParam(name);
        try {
            int n = Integer.parseInt(v);
            if (n < 1) throw new NumberFormatException();
            return n;
        } catch (RuntimeException e) {
            throw ApiError.badRequest(name + " must be a positive number");
        }
    }

    /** The customer named by the customerId query parameter, who must own the bearer token. */
    static Customer queryCustomer(Store s, Request req) {
        String id = req.queryParam("customerId");
        if (id == null || id.isBlank()) throw ApiError.badRequest("customerId is required");
        return s.authenticate(req, id);
    }

    /** The customer named by the body's customerId, who must own the bearer token. */
    static Customer bodyCustomer(Store s, Request req) {
        return s.authenticate(req, req.required("customerId"));
    }
}
