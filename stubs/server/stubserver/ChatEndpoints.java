// Stand-in for the app's REST server (the real one can't be had here).
// Chat between the customer and the driver of an order. Messages are the app's ChatMessageModel
// {"id","source":"customer"|"driver","createdAt","text","seenAt","isSeen"}; the list and the sent
// message come nested under "message" as the app's order repository reads them. Driver messages
// are added by tests (StubServer.addDriverMessage).
// Error codes the app tells apart: -17 a quick message that does not exist, -400 no chat for the
// order (no driver yet, or the order is finished).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static final int UNKNOWN_QUICK_MESSAGE = -17;
    static final int NO_CHAT = -400;

    static void register(Router r, Store s, Records rec) {
        String chat = StubServer.API + "/chat";

        // Data: [{"id","text"}] (QuickMessageModel).
        r.get(chat + "/quick-message", req -> {
            JsonArray out = new JsonArray();
            for (String[] q : rec.quickMessages) {
                JsonObject o = new JsonObject();
                o.addProperty("id", q[0]);
                o.addProperty("text", q[1]);
                out.add(o);
            }
            return Reply.ok(out);
        });

        // Data {"message": [messages, oldest first]} for an order of the bearer's customer.
        r.get(chat + "/{orderId}/message", req -> {
            Customer c = s.authenticate(req);
            Records.Order o = OrderEndpoints.owned(rec, c, req.pathParam("orderId"), null);
            JsonArray list = new JsonArray();
            for (Records.ChatMessage m : o.chat) list.add(json(m));
            JsonObject data = new JsonObject();
            data.add("message", list);
            return Reply.ok(data);
        });

        // Body {customerId, orderId, quickMessageId?, text, uid}. A quick message id sends that
        // message's text. Data {"message": the new message}.
        r.post(chat + "/send-message", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Order o = OrderEndpoints.owned(rec, c, req.required("orderId"), null);
            if (o.driver == null || OrderEndpoints.FINISHED_STATUSES.contains(o.status)) {
                throw new ApiError(400, NO_CHAT, "You can chat only with the driver of an active order");
            }
            String text;
            String quickId = req.str("quickMessageId");
            if (quickId != null && !quickId.isBlank()) {
                text = null;
                for (String[] q : rec.quickMessages) if (q[0].equals(quickId)) text = q[1];
                if (text == null) throw new ApiError(400, UNKNOWN_QUICK_MESSAGE, "This quick message is not available");
            } else {
                text = req.required("text");
            }
            Records.ChatMessage m = add(s, o, "customer", text);
            JsonObject data = new JsonObject();
            data.add("message", json(m));
            return Reply.ok(data);
        });

        // Body {messageId, orderId, customerId}: the customer saw a driver message, and so every
        // earlier unseen driver message of the order. Data {}.
        r.post(chat + "/seen-message", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Order o = OrderEndpoints.owned(rec, c, req.required("orderId"), null);
            String id = req.required("messageId");
            for (Records.ChatMessage m : o.chat) {
                if (m.id.equals(id)) {
                    for (Records.ChatMessage e : o.chat.subList(0, o.chat.indexOf(m) + 1)) {
                        if ((e == m || e.source.equals("driver")) && !e.seen) {
                            e.seen = true;
                            e.seenAt = System.currentTimeMillis();
                        }
                    }
                    return Reply.ok(new JsonObject());
                }
            }
            throw ApiError.notFound("Message not found");
        });
    }

    static Records.ChatMessage add(Store s, Records.Order o, String source, String text) {
        Records.ChatMessage m = new Records.ChatMessage();
        m.id = s.newId();
        m.source = source;
        m.text = text;
        m.createdAt = System.currentTimeMillis();
        o.chat.add(m);
        return m;
    }

    static JsonObject json(Records.ChatMessage m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("source", m.source);
        o.addProperty("createdAt", m.createdAt);
        o.addProperty("text", m.text);
        o.addProperty("seenAt", m.seenAt);
        o.addProperty("isSeen", m.seen);
        return o;
    }
}
