// Stand-in for the app's REST server (the real one can't be had here).
// Saved cards (added by tests with StubServer.addCard; adding one goes through the payment
// provider, which is not rebuilt) and wallet top-up requests. Cards are the app's
// PaymentCardInfoModel {"id","brand","lastNumbers","expYear","expMonth"}.
// A top-up request answers {"redirectUrl"} for the gateway page; the money arrives only when a test
// completes it (StubServer.completePaymentRequest), as the real gateway would call back.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PaymentEndpoints {
    private PaymentEndpoints() {
    }

    /** What the app's payment repository reads as "the payment provider refused". */
    static final int PROVIDER_REFUSED = -23;

    static void register(Router r, Store s, Records rec) {
        String pay = StubServer.API + "/payment";

        // Query customerId. Data: the customer's saved cards.
        r.get(pay + "/stripe/payment-method", req -> {
            Customer c = Records.queryCustomer(s, req);
            return Reply.ok(list(rec, c));
        });

        // Body {customerId, paymentMethodId}. Data: the cards left.
        r.post(pay + "/stripe/payment-method/detach", req -> {
            Customer c = Records.bodyCustomer(s, req);
            String id = req.required("paymentMethodId");
            List<Records.Card> cards = rec.cards.getOrDefault(c.id, new ArrayList<>());
            if (!cards.removeIf(k -> k.id.equals(id))) throw ApiError.notFound("Card not found");
            return Reply.ok("Card removed", list(rec, c));
        });

        // Body {customerId, amount, deviceType, packageName, gateway}. The gateway must be one of the
        // settings' payment gateways when any are set. Data {"redirectUrl"}.
        r.post(pay + "/request", req -> {
            Customer c = Records.bodyCustomer(s, req);
            double amount;
            try {
                amount = Double.parseDouble(req.required("amount"));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("amount must be a number");
            }
            if (!(amount > 0)) throw ApiError.badRequest("amount must be more than zero");
            String gateway = req.required("gateway");
            boolean offered = s.config.payment.isEmpty();
            for (AppConfig.PaymentGateway g : s.config.payment) if (g.gateway.equals(gateway)) offered = true;
            if (!offered) throw ApiError.badRequest("Unknown payment gateway: " + gateway);
            Records.PaymentRequest p = new Records.PaymentRequest();
            p.id = s.newId();
            p.customerId = c.id;
            p.amount = Records.round2(amount);
            p.gateway = gateway;
            rec.paymentRequests.put(p.id, p);
            JsonObject data = new JsonObject();
            data.addProperty("redirectUrl", "https://pay.example.com/" + gateway + "/" + p.id);
            return Reply.ok(data);
        });
    }

    private static JsonArray list(Records rec, Customer c) {
        JsonArray out = new JsonArray();
        for (Records.Card k : rec.cards.getOrDefault(c.id, new ArrayList<>())) out.add(json(k));
        return out;
    }

    static JsonObject json(Records.Card k) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("brand", k.brand);
        o.addProperty("lastNumbers", k.lastNumbers);
        o.addProperty("expYear", k.expYear);
        o.addProperty("expMonth", k.expMonth);
        return o;
    }
}
