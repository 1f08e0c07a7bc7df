// Stand-in for the app's REST server (the real one can't be had here).
// Orders, on-demand ("Ondemand": pickup + dropoffs) and pickup-delivery ("PickupDelivery":
// pickup + one dropoff): pricing, promo codes, create, active list, details, history, cancel with
// reasons, payment change, driver tracking, ETA, events, receipt, rating, feedback flag, photo.
//
// Price = base + perKm * route length (pickup through every dropoff, great-circle km), where
// base/perKm come from the chosen vehicle type, else from the service (StubServer.setServicePricing,
// else Records defaults). A promo code is valid only if a test added it (StubServer.addPromoCode);
// "price" is the undiscounted total and "promoAmount" the discount, as the app shows them.
// Wallet orders are paid from the balance at creation (a "Debtor" turnover) and refunded on cancel.
// An order's "service" is its service's own (title, setting) with the options the app chose; an
// on-demand order priced without a vehicle type carries the service's default vehicle type.
//
// Error codes, as the app's order repositories tell them apart:
//   1    service unavailable (price, verify, create)      -16  promo code not valid
//   -14  wallet balance too low (create, change payment)  -20  card payment failed (unknown card)
//   -400 order can no longer be cancelled / changed / tracked, -21 order already finished
//   -1   other refusals (400), 404 for an order that is not the customer's.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static final String ONDEMAND = "Ondemand";
    static final String PICKUP_DELIVERY = "PickupDelivery";
    static final int SERVICE_UNAVAILABLE = 1;
    static final int PROMO_INVALID = -16;
    static final int LOW_BALANCE = -14;
    static final int CARD_FAILED = -20;
    static final int NOT_CANCELABLE = -400;
    static final int FINISHED = -21;

    static final List<String> FINISHED_STATUSES =
            Arrays.asList("Done", "CustomerCanceled", "DriverCanceled", "SupportCanceled", "Unassigned");

    static void register(Router r, Store s, Records rec) {
        String order = StubServer.API + "/order";
        for (String type : new String[]{ONDEMAND, PICKUP_DELIVERY}) {
            String p = order + (type.equals(ONDEMAND) ? "/ondemand" : "/pickup-delivery");

            // Body {customerId, pickup{coordinates,...}, dropoffs[...] | dropoff{...}, service{id,options},
            // vehicleType{id,options}|null, promoCode, isScheduled}.
            // Data CalculateOrderPriceResponseModel {"currencyCode","price","promoAmount","promoPercentage"}.
            r.post(p + "/calculate-price", req -> {
                Records.bodyCustomer(s, req);
                return Reply.ok(priceJson(rec, quote(rec, req, type, false)));
            });

            // As calculate-price, but the promo code must be given and valid.
            r.post(p + "/verify-promotion", req -> {
                Records.bodyCustomer(s, req);
                return Reply.ok("Promo code applied", priceJson(rec, quote(rec, req, type, true)));
            });

            // As calculate-price plus full address fields (pickup / dropoffs as strings holding JSON),
            // paymentMethod, paymentSide, paymentProvider, cardInfo, paymentMethodId, codAmount.
            // Data {"orderId"}.
            r.post(p + "/", req -> {
                Customer c = Records.bodyCustomer(s, req);
                Quote q = quote(rec, req, type, false);
                JsonObject b = req.body();
                Records.Order o = new Records.Order();
                o.id = s.newId();
                o.code = String.valueOf(rec.nextOrderCode++);
                o.customerId = c.id;
                o.type = type;
                o.serviceId = q.serviceId;
                o.serviceOptions = options(rec.services.get(q.serviceId), Records.object(b.get("service"), "service"));
                o.vehicleTypeId = q.vehicleTypeId;
                o.pickup = address(q.pickupIn, "pickup");
                for (JsonObject d : q.dropoffsIn) o.dropoffs.add(address(d, "dropoff"));
                o.price = q.price;
                o.promoCode = q.promoCode;
                o.promoAmount = q.promoAmount;
                o.promoPercentage = q.promoPercentage;
                o.scheduled = q.scheduled;
                if (b.has("codAmount") && !b.get("codAmount").isJsonNull()) {
                    o.codAmount = b.get("codAmount").getAsDouble();
                    if (o.codAmount < 0) throw ApiError.badRequest("codAmount must not be negative");
                }
                pay(rec, c, o, b, CARD_FAILED);
                o.createdAt = System.currentTimeMillis();
                event(o, "Order created", "Your order " + o.code + " was placed");
                rec.orders.put(o.id, o);
                rec.onOrderCreated.accept(o);
                JsonObject data = new JsonObject();
                data.addProperty("orderId", o.id);
                return Reply.ok("Order created", data);
            });

            // Body {customerId, orderId}. Cancels while no driver has the parcel. Data: the order.
            r.post(p + "/cancel", req -> {
                Customer c = Records.bodyCustomer(s, req);
                Records.Order o = owned(rec, c, req.required("orderId"), type);
                if (FINISHED_STATUSES.contains(o.status)) {
                    throw new ApiError(400, FINISHED, "This order is already finished");
                }
                if (o.status.equals("PickedUp") || o.status.equals("Delivering")) {
                    throw new ApiError(400, NOT_CANCELABLE, "The order was picked up and can no longer be cancelled");
                }
                o.status = "CustomerCanceled";
                if (o.walletCharged > 0) {
                    rec.walletMove(c, o.walletCharged, "Refund for order " + o.code);
                    o.walletCharged = 0;
                }
                event(o, "Order cancelled", "You cancelled the order");
                return Reply.ok("Order cancelled", orderJson(rec, o));
            });

            // Data: [{"id","text"}] (CancelReasonModel).
            r.get(p + "/cancellation-reason", req -> {
                JsonArray out = new JsonArray();
                for (String[] cr : reasons(rec, type)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", cr[0]);
                    o.addProperty("text", cr[1]);
                    out.add(o);
                }
                return Reply.ok(out);
            });

            // Body {customerId, orderId, text, cancellationReasonId}: why a cancelled order was
            // cancelled; a known reason id or a text is needed. Data {}.
            r.post(p + "/cancellation-reason", req -> {
                Customer c = Records.bodyCustomer(s, req);
                Records.Order o = owned(rec, c, req.required("orderId"), type);
                if (!o.status.equals("CustomerCanceled")) throw ApiError.badRequest("The order was not cancelled");
                String id = req.str("cancellationReasonId");
                String text = req.str("text");
                boolean known = false;
                for (String[] cr : reasons(rec, type)) if (cr[0].equals(id)) known = true;
                if (!known && (text == null || text.isBlank())) {
                    throw ApiError.badRequest("Choose a reason or write one");
                }
                o.cancellationReasonId = known ? id : null;
                o.cancellationText = text == null ? "" : text.trim();
                return Reply.ok("Thank you", new JsonObject());
            });

            // Body {orderId, promoCode, customerId}: promo on an existing, unfinished order. Data: the order.
            r.post(p + "/promotion", req -> {
                Customer c = Records.bodyCustomer(s, req);
                Records.Order o = owned(rec, c, req.required("orderId"), type);
                if (FINISHED_STATUSES.contains(o.status)) throw new ApiError(400, FINISHED, "This order is already finished");
                Float pct = promo(rec, req.str("promoCode"), true);
                o.promoCode = req.str("promoCode").trim().toUpperCase(Locale.ROOT);
                o.promoPercentage = pct;
                o.promoAmount = Records.round2(o.price * pct / 100.0);
                return Reply.ok("Promo code applied", orderJson(rec, o));
            });

            // Body {customerId, orderId, payment fields as in create}. Data: the order.
            r.post(p + "/change-payment", req -> {
                Customer c = Records.bodyCustomer(s, req);
                Records.Order o = owned(rec, c, req.required("orderId"), type);
                if (FINISHED_STATUSES.contains(o.status) || o.status.equals("Delivering")) {
                    throw new ApiError(400, NOT_CANCELABLE, "The payment of this order can no longer be changed");
                }
                if (o.walletCharged > 0) {
                    rec.walletMove(c, o.walletCharged, "Refund for order " + o.code);
                    o.walletCharged = 0;
                }
                pay(rec, c, o, req.body(), ApiError.FAILED);
                return Reply.ok("Payment method changed", orderJson(rec, o));
            });
        }

        String od = order + "/ondemand";

        // Body {orderId, customerId}. Data {"durationMessage"}: minutes at 30 km/h from the driver to
        // the pickup (Started) or to the next dropoff (PickedUp).
        r.post(od + "/estimated-arrival", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Order o = owned(rec, c, req.required("orderId"), ONDEMAND);
            if (o.driverLocation == null) throw new ApiError(400, NOT_CANCELABLE, "No driver is on the way");
            JsonObject target = o.status.equals("PickedUp") && !o.dropoffs.isEmpty() ? o.dropoffs.get(0) : o.pickup;
            double km = Records.km(o.driverLocation, Records.coords(target.get("coordinates"), "target"));
            long minutes = Math.max(1, Math.round(km / 30.0 * 60.0));
            JsonObject data = new JsonObject();
            data.addProperty("durationMessage", minutes + " min");
            return Reply.ok(data);
        });

        // Body {orderId, rate, rateText, customerId}: rating of a finished order. Data: the order.
        r.post(od + "/rate", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Order o = owned(rec, c, req.required("orderId"), ONDEMAND);
            if (!o.status.equals("Done")) throw ApiError.badRequest("Only a finished order can be rated");
            int rate;
            try {
                rate = Integer.parseInt(req.required("rate"));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("rate must be a number");
            }
            if (rate < 1 || rate > 5) throw ApiError.badRequest("rate must be 1 to 5");
            o.customerRate = rate;
            String text = req.str("rateText");
            o.customerRateText = text == null ? "" : text;
            o.hasFeedbackPageSeen = true;
            return Reply.ok("Thank you for your feedback", orderJson(rec, o));
        });

        // Body {orderId, customerId, hasFeedbackPageSeen}. Data {}.
        r.post(od + "/feedback", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Order o = owned(rec, c, req.required("orderId"), ONDEMAND);
            o.hasFeedbackPageSeen = Boolean.parseBoolean(req.str("hasFeedbackPageSeen"));
            return Reply.ok(new JsonObject());
        });

        // Multipart: "customerId", "orderId" fields and a "photo" file. Data: the order, its
        // customerPhoto set to the uploaded photo's address.
        r.post(od + "/photo", req -> {
            String customerId = formField(req.rawBody, "customerId");
            String orderId = formField(req.rawBody, "orderId");
            if (customerId == null || orderId == null) throw ApiError.badRequest("customerId and orderId are required");
            if (!req.rawBody.contains("name=\"photo\"")) throw ApiError.badRequest("photo is required");
            Customer c = s.authenticate(req, customerId);
            Records.Order o = owned(rec, c, orderId, ONDEMAND);
            o.customerPhoto = "https://example.com/photos/" + o.id + "-" + s.newId() + ".jpeg";
            return Reply.ok("Photo uploaded", orderJson(rec, o));
        });

        // Body {orderId, customerId}. Data TrackingModel {"name","avatarPhoto","location":[lng,lat]}.
        r.post(order + "/track-driver", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Order o = owned(rec, c, req.required("orderId"), null);
            if (o.driver == null || o.driverLocation == null || FINISHED_STATUSES.contains(o.status)) {
                throw new ApiError(400, NOT_CANCELABLE, "No driver to track for this order");
            }
            JsonObject data = new JsonObject();
            data.addProperty("name", Records.str(o.driver, "name"));
            data.addProperty("avatarPhoto", Records.str(o.driver, "avatarPhoto"));
            data.add("location", Records.coordsJson(o.driverLocation));
            return Reply.ok(data);
        });

        // Query customerId. Data: the customer's unfinished orders, newest first, as list items
        // (EditableOrderModel + pickup and dropoffs | dropoff).
        r.get(order + "/", req -> {
            Customer c = Records.queryCustomer(s, req);
            JsonArray out = new JsonArray();
            for (Records.Order o : newestFirst(rec, c)) {
                if (!FINISHED_STATUSES.contains(o.status)) out.add(listJson(rec, o));
            }
            return Reply.ok(out);
        });

        // Query customerId, page (from 1), perpage. Data: a page of the customer's finished orders,
        // newest first (OrderModel2 + pickup and dropoffs | dropoff).
        r.get(order + "/history/", req -> {
            Customer c = Records.queryCustomer(s, req);
            List<Records.Order> done = new ArrayList<>();
            for (Records.Order o : newestFirst(rec, c)) if (FINISHED_STATUSES.contains(o.status)) done.add(o);
            JsonArray out = new JsonArray();
            for (Records.Order o : Records.page(done, req)) out.add(listJson(rec, o));
            return Reply.ok(out);
        });

        // Query orderId, customerId. Data: receipt rows [{"title","value","type","style","data"}];
        // a surcharge row's data is the surcharge.
        r.get(order + "/receipt", req -> {
            Customer c = Records.queryCustomer(s, req);
            Records.Order o = owned(rec, c, req.queryParam("orderId"), null);
            JsonArray out = new JsonArray();
            double surcharged = 0;
            for (JsonObject sc : o.surcharges) surcharged += sc.get("price").getAsDouble();
            out.add(row("Delivery fee", money(rec, Records.round2(o.price - surcharged)), "price", "normal"));
            for (JsonObject sc : o.surcharges) {
                JsonObject line = row(Records.str(sc, "title"), money(rec, sc.get("price").getAsDouble()), "surcharge", "normal");
                line.add("data", sc.deepCopy());
                out.add(line);
            }
            if (o.promoAmount > 0) out.add(row("Promo " + o.promoCode, "-" + money(rec, o.promoAmount), "promo", "normal"));
            if (o.codAmount > 0) out.add(row("Cash on delivery", money(rec, o.codAmount), "cod", "normal"));
            out.add(row("Total", money(rec, Records.round2(o.price - o.promoAmount)), "total", "bold"));
            return Reply.ok(out);
        });

        // Query customerId, orderId. Data: [{"title","description","createdAt"}], oldest first.
        r.get(order + "/event", req -> {
            Customer c = Records.queryCustomer(s, req);
            Records.Order o = owned(rec, c, req.queryParam("orderId"), null);
            JsonArray out = new JsonArray();
            for (JsonObject e : o.events) out.add(e.deepCopy());
            return Reply.ok(out);
        });

        // Query customerId. Data: the order (OndemandOrderModel or PickupDeliveryOrderModel by "type").
        // Registered after the fixed /order/... paths above, which this pattern would also match.
        r.get(order + "/{orderId}", req -> {
            Customer c = Records.queryCustomer(s, req);
            return Reply.ok(orderJson(rec, owned(rec, c, req.pathParam("orderId"), null)));
        });
    }

    // ---- pricing ----

    static final class Quote {
        String serviceId;
        String vehicleTypeId;
        JsonObject pickupIn;
        List<JsonObject> dropoffsIn = new ArrayList<>();
        double price;
        String promoCode = "";
        double promoAmount;
        float promoPercentage;
        boolean scheduled;
    }

    private static Quote quote(Records rec, Request req, String type, boolean promoRequired) {
        JsonObject b = req.body();
        Quote q = new Quote();
        JsonObject service = Records.object(b.get("service"), "service");
        q.serviceId = Records.str(service, "id");
        if (q.serviceId.isEmpty()) throw ApiError.badRequest("service.id is required");
        if (!rec.services.containsKey(q.serviceId)) throw ApiError.notFound("No such service");
        if (rec.unavailableServices.contains(q.serviceId)) {
            throw new ApiError(400, SERVICE_UNAVAILABLE, "This service is not available at the moment");
        }
        q.pickupIn = Records.object(b.get("pickup"), "pickup");
        if (type.equals(ONDEMAND)) {
            JsonElement ds = Records.unwrap(b.get("dropoffs"));
            if (ds == null || !ds.isJsonArray() || ds.getAsJsonArray().size() == 0) {
                throw ApiError.badRequest("At least one dropoff is required");
            }
            for (JsonElement d : ds.getAsJsonArray()) q.dropoffsIn.add(Records.object(d, "dropoff"));
        } else {
            q.dropoffsIn.add(Records.object(b.get("dropoff"), "dropoff"));
        }
        double km = 0;
        Double[] prev = Records.coords(q.pickupIn.get("coordinates"), "pickup");
        for (JsonObject d : q.dropoffsIn) {
            Double[] next = Records.coords(d.get("coordinates"), "dropoff");
            km += Records.km(prev, next);
            prev = next;
        }
        double base, perKm;
        JsonElement vt = Records.unwrap(b.get("vehicleType"));
        if (vt != null && vt.isJsonObject() && !Records.str(vt.getAsJsonObject(), "id").isEmpty()) {
            Records.VehicleType v = rec.vehicleTypes.get(Records.str(vt.getAsJsonObject(), "id"));
            if (v == null || !v.serviceId.equals(q.serviceId)) throw ApiError.badRequest("Unknown vehicle type for this service");
            q.vehicleTypeId = v.id;
            base = v.basePrice;
            perKm = v.pricePerKm;
        } else {
            double[] sp = rec.servicePricing.get(q.serviceId);
            base = sp != null ? sp[0] : rec.defaultBasePrice;
            perKm = sp != null ? sp[1] : rec.defaultPricePerKm;
        }
        q.price = Records.round2(base + perKm * km);
        q.scheduled = b.has("isScheduled") && !b.get("isScheduled").isJsonNull() && b.get("isScheduled").getAsBoolean();
        if (q.scheduled) {
            long after = Records.num(q.pickupIn, "scheduleDateAfter");
            long before = Records.num(q.pickupIn, "scheduleDateBefore");
            if (after <= 0 || before <= after) throw ApiError.badRequest("Choose a valid pickup time slot");
        }
        String code = req.str("promoCode");
        Float pct = promo(rec, code, promoRequired);
        if (pct != null) {
            q.promoCode = code.trim().toUpperCase(Locale.ROOT);
            q.promoPercentage = pct;
            q.promoAmount = Records.round2(q.price * pct / 100.0);
        }
        return q;
    }

    /** The code's percentage; null when no code was given and none is required; -16 when unknown. */
    private static Float promo(Records rec, String code, boolean required) {
        if (code == null || code.isBlank()) {
            if (required) throw new ApiError(400, PROMO_INVALID, "Enter a promo code");
            return null;
        }
        Float pct = rec.promoCodes.get(code.trim().toUpperCase(Locale.ROOT));
        if (pct == null) throw new ApiError(400, PROMO_INVALID, "This promo code is not valid");
        return pct;
    }

    private static JsonObject priceJson(Records rec, Quote q) {
        JsonObject o = new JsonObject();
        o.addProperty("currencyCode", rec.currencyCode);
        o.addProperty("price", q.price);
        o.addProperty("promoAmount", q.promoAmount);
        o.addProperty("promoPercentage", q.promoPercentage);
        return o;
    }

    /** Sets the order's payment from the body's payment fields, charging the wallet if chosen. */
    private static void pay(Records rec, Customer c, Records.Order o, JsonObject b, int cardFailCode) {
        String method = Records.str(b, "paymentMethod");
        String side = Records.str(b, "paymentSide");
        if (!Arrays.asList("Cash", "Wallet", "Card").contains(method)) throw ApiError.badRequest("paymentMethod is required");
        if (!side.equals("Sender") && !side.equals("Receiver")) throw ApiError.badRequest("paymentSide is required");
        double due = Records.round2(o.price - o.promoAmount);
        o.cardInfo = null;
        o.paymentProvider = null;
        o.paymentMethodId = null;
        if (method.equals("Wallet")) {
            if (c.balance < due) throw new ApiError(400, LOW_BALANCE, "Your wallet balance is too low for this order");
            rec.walletMove(c, -due, "Payment for order " + o.code);
            o.walletCharged = due;
        } else if (method.equals("Card")) {
            String cardId = Records.str(b, "paymentMethodId");
            Records.Card card = null;
            for (Records.Card k : rec.cards.getOrDefault(c.id, new ArrayList<>())) if (k.id.equals(cardId)) card = k;
            if (card == null) throw new ApiError(400, cardFailCode, "The card could not be charged");
            o.paymentMethodId = card.id;
            o.paymentProvider = Records.str(b, "paymentProvider");
            o.cardInfo = PaymentEndpoints.json(card);
        }
        o.paymentMethod = method;
        o.paymentSide = side;
    }

    // ---- orders ----

    private static List<String[]> reasons(Records rec, String type) {
        return type.equals(ONDEMAND) ? rec.ondemandCancelReasons : rec.pickupDeliveryCancelReasons;
    }

    /** The customer's order of that type (any type when null), else 404. */
    static Records.Order owned(Records rec, Customer c, String orderId, String type) {
        Records.Order o = orderId == null ? null : rec.orders.get(orderId);
        if (o == null || !o.customerId.equals(c.id) || (type != null && !o.type.equals(type))) {
            throw ApiError.notFound("Order not found");
        }
        return o;
    }

    private static List<Records.Order> newestFirst(Records rec, Customer c) {
        List<Records.Order> out = new ArrayList<>();
        for (Records.Order o : rec.orders.values()) if (o.customerId.equals(c.id)) out.add(0, o);
        return out;
    }

    static void event(Records.Order o, String title, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.addProperty("description", description);
        e.addProperty("createdAt", System.currentTimeMillis());
        o.events.add(e);
    }

    /** An order address as the server keeps it (OrderAddressModel), from what the app sent. */
    private static JsonObject address(JsonObject in, String what) {
        JsonObject a = new JsonObject();
        a.addProperty("id", "");
        a.addProperty("address", Records.str(in, "address"));
        a.add("coordinates", Records.coordsJson(Records.coords(in.get("coordinates"), what)));
        for (String k : new String[]{"buildingBlock", "floor", "room", "placeId", "fullName", "phone", "email", "customerDescription"}) {
            a.addProperty(k, Records.str(in, k));
        }
        a.addProperty("driverDescription", "");
        a.addProperty("status", "Pending");
        a.addProperty("podPhoto", "");
        a.addProperty("podSignature", "");
        a.addProperty("deliveryDate", 0L);
        a.addProperty("scheduleDateAfter", Records.num(in, "scheduleDateAfter"));
        a.addProperty("scheduleDateBefore", Records.num(in, "scheduleDateBefore"));
        JsonElement now = in.get("schedulePickupNow");
        if (now != null && !now.isJsonNull()) a.add("schedulePickupNow", now);
        return a;
    }

    /** The order's service: the service's own fields and setting, with the options chosen for the order. */
    private static JsonObject service(Records rec, Records.Order order) {
        JsonObject s = rec.services.get(order.serviceId);
        JsonObject o = new JsonObject();
        o.addProperty("id", order.serviceId);
        o.addProperty("icon", Records.str(s, "icon"));
        o.addProperty("title", Records.str(s, "title"));
        o.addProperty("description", Records.str(s, "description"));
        o.add("options", order.serviceOptions.deepCopy());
        o.add("setting", s.getAsJsonObject("setting").deepCopy());
        return o;
    }

    /**
     * The options the app sent ({id, dataId} items, or a string holding them), each as the order
     * shows it: the service's option group's id, type and title, with the chosen value's id and title.
     */
    private static JsonArray options(JsonObject service, JsonObject sent) {
        JsonArray out = new JsonArray();
        JsonElement chosen = Records.unwrap(sent.get("options"));
        if (chosen == null) return out;
        if (!chosen.isJsonArray()) throw ApiError.badRequest("service.options must be a list");
        for (JsonElement c : chosen.getAsJsonArray()) {
            JsonObject pick = Records.object(c, "service option");
            JsonObject o = null;
            for (JsonElement g : service.getAsJsonArray("options")) {
                JsonObject group = g.getAsJsonObject();
                if (!Records.str(group, "id").equals(Records.str(pick, "id"))) continue;
                o = new JsonObject();
                o.addProperty("id", Records.str(group, "id"));
                o.addProperty("type", Records.str(group, "type"));
                o.addProperty("title", Records.str(group, "title"));
                o.addProperty("dataId", Records.str(pick, "dataId"));
                o.addProperty("dataTitle", "");
                for (JsonElement d : group.getAsJsonArray("data")) {
                    if (Records.str(d.getAsJsonObject(), "id").equals(Records.str(pick, "dataId"))) {
                        o.addProperty("dataTitle", Records.str(d.getAsJsonObject(), "title"));
                    }
                }
            }
            if (o == null) throw ApiError.badRequest("Unknown option for this service");
            out.add(o);
        }
        return out;
    }

    /** The vehicle type of an order priced at the service's own rates: the service's default, without options. */
    private static JsonObject defaultVehicleType(Records rec, String serviceId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", serviceId);
        o.addProperty("icon", "");
        o.addProperty("title", Records.str(rec.services.get(serviceId), "title"));
        o.add("options", new JsonArray());
        return o;
    }

    private static String statusDescription(String status) {
        switch (status) {
            case "Pending": return "Looking for a driver";
            case "Started": return "The driver is on the way to the pickup";
            case "Arrived": return "The driver is at the pickup";
            case "PickedUp": return "The parcel was picked up";
            case "Delivering": return "The parcel is on its way";
            case "Done": return "Delivered";
            case "CustomerCanceled": return "Cancelled by you";
            case "DriverCanceled": return "Cancelled by the driver";
            case "SupportCanceled": return "Cancelled by support";
            case "Unassigned": return "No driver was found";
            default: return status;
        }
    }

    /** The fields list and history items share (EditableOrderModel / OrderModel2) plus the stops. */
    static JsonObject listJson(Records rec, Records.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("type", o.type);
        j.addProperty("status", o.status);
        j.addProperty("statusDescription", statusDescription(o.status));
        j.add("service", service(rec, o));
        j.addProperty("isScheduled", o.scheduled);
        j.addProperty("createdAt", o.createdAt);
        j.addProperty("price", o.price);
        j.addProperty("currencyCode", rec.currencyCode);
        stops(o, j);
        return j;
    }

    private static void stops(Records.Order o, JsonObject j) {
        j.add("pickup", o.pickup.deepCopy());
        if (o.type.equals(ONDEMAND)) {
            JsonArray ds = new JsonArray();
            for (JsonObject d : o.dropoffs) ds.add(d.deepCopy());
            j.add("dropoffs", ds);
        } else {
            j.add("dropoff", o.dropoffs.get(0).deepCopy());
        }
    }

    /** The full order (OrderModel + OndemandOrderModel / PickupDeliveryOrderModel fields). */
    static JsonObject orderJson(Records rec, Records.Order o) {
        JsonObject j = listJson(rec, o);
        j.addProperty("code", o.code);
        j.addProperty("statusMessage", statusDescription(o.status));
        j.addProperty("promoCode", o.promoCode);
        j.addProperty("promoAmount", o.promoAmount);
        j.addProperty("promoPercentage", o.promoPercentage);
        j.addProperty("paymentMethod", o.paymentMethod);
        j.addProperty("paymentSide", o.paymentSide);
        j.addProperty("paymentProvider", o.paymentProvider);
        j.addProperty("paymentMethodId", o.paymentMethodId);
        j.add("cardInfo", o.cardInfo == null ? null : o.cardInfo.deepCopy());
        j.addProperty("isCardCharged", o.cardInfo != null);
        j.addProperty("cardChargeDescription", "");
        j.addProperty("codAmount", o.codAmount);
        j.addProperty("customerRate", o.customerRate);
        j.addProperty("customerRateText", o.customerRateText);
        j.addProperty("customerReceiptUrl", "https://example.com/receipt/" + o.id);
        j.addProperty("shipmentLabelUrl", "");
        j.addProperty("trackOrder", "https://example.com/track/" + o.id);
        j.addProperty("trackOrderMessage", "Track order " + o.code + ": https://example.com/track/" + o.id);
        j.addProperty("hasFeedbackPageSeen", o.hasFeedbackPageSeen);
        j.addProperty("customerPhoto", o.customerPhoto);
        if (o.type.equals(ONDEMAND)) {
            j.add("driver", o.driver == null ? null : o.driver.deepCopy());
            Records.VehicleType v = o.vehicleTypeId == null ? null : rec.vehicleTypes.get(o.vehicleTypeId);
            j.add("vehicleType", v == null ? defaultVehicleType(rec, o.serviceId) : VehicleEndpoints.json(v));
        } else {
            j.addProperty("pickupOrderTrackUrl", "https://example.com/track/" + o.id + "/pickup");
            j.addProperty("deliveryOrderTrackUrl", "https://example.com/track/" + o.id + "/delivery");
        }
        return j;
    }

    private static JsonObject row(String title, String value, String type, String style) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        o.addProperty("type", type);
        o.addProperty("style", style);
        o.add("data", null);
        return o;
    }

    private static String money(Records rec, double v) {
        return String.format(Locale.ROOT, "%.2f %s", v, rec.currencyCode);
    }

    /** A text field of a multipart/form-data body, or null. */
    static String formField(String raw, String name) {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)")
                .matcher(raw);
        return m.find() ? m.group(1).trim() : null;
    }
}
