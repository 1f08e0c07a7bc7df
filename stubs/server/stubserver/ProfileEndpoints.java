// Stand-in for the app's REST server (the real one can't be had here).
// Profile-tab data: the message box (StubServer.addInboxMessage), support messages and replies
// (StubServer.addSupportMessage), about us, and the wallet turnovers (made by wallet payments,
// refunds and completed top-ups). Lists are paged with page (from 1) and perpage, newest first.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(Router r, Store s, Records rec) {
        // Query deviceType, page, perpage. Data: [{"title","description"}] (MessagesModel).
        r.get(StubServer.API + "/account/{customerId}/message-box", req -> {
            Customer c = s.authenticate(req, req.pathParam("customerId"));
            String device = req.queryParam("deviceType");
            if (device == null || device.isBlank()) throw ApiError.badRequest("deviceType is required");
            List<String[]> all = new ArrayList<>(rec.messageBox.getOrDefault(c.id, new ArrayList<>()));
            Collections.reverse(all);
            JsonArray out = new JsonArray();
            for (String[] m : Records.page(all, req)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", m[0]);
                o.addProperty("description", m[1]);
                out.add(o);
            }
            return Reply.ok(out);
        });

        // Data SupportModel {"messages":[{"id","title","description"}],
        //                    "supportContactInformation":{"supportPhone","faqUrl"}}.
        r.get(StubServer.API + "/support/message", req -> {
            s.authenticate(req);
            JsonArray msgs = new JsonArray();
            for (String[] m : rec.supportMessages) {
                JsonObject o = new JsonObject();
                o.addProperty("id", m[0]);
                o.addProperty("title", m[1]);
                o.addProperty("description", m[2]);
                msgs.add(o);
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("supportPhone", ContactInfoEndpoints.SUPPORT_PHONE);
            contact.addProperty("faqUrl", ContactInfoEndpoints.FAQ_URL);
            JsonObject data = new JsonObject();
            data.add("messages", msgs);
            data.add("supportContactInformation", contact);
            return Reply.ok(data);
        });

        // Body {customerId, supportMessageId, replyText}. Data {}.
        r.post(StubServer.API + "/support/message/reply", req -> {
            Customer c = Records.bodyCustomer(s, req);
            String id = req.required("supportMessageId");
            String text = req.required("replyText");
            boolean known = false;
            for (String[] m : rec.supportMessages) if (m[0].equals(id)) known = true;
            if (!known) throw ApiError.notFound("Support message not found");
            rec.supportReplies.add(new String[]{c.id, id, text});
            return Reply.ok("Your message was sent", new JsonObject());
        });

        // Data AboutUsModel {"text","email","facebookUrl","instagramUrl","twitterUrl",
        //                    "privacyPolicyUrl","companyWebsiteUrl"}.
        r.get(StubServer.API + "/application/about-us", req -> Reply.ok(rec.aboutUs.deepCopy()));

        // Query customerId, page, perpage. Data: [{"shortDescription","createdAt","amount","type",
        // "currencyCode"}] (TransactionListModel), type "Creditor" or "Debtor".
        r.get(StubServer.API + "/turnovers", req -> {
            Customer c = Records.queryCustomer(s, req);
            List<Records.Turnover> all = new ArrayList<>(rec.turnovers.getOrDefault(c.id, new ArrayList<>()));
            Collections.reverse(all);
            JsonArray out = new JsonArray();
            for (Records.Turnover t : Records.page(all, req)) {
                JsonObject o = new JsonObject();
                o.addProperty("shortDescription", t.description);
                o.addProperty("createdAt", t.createdAt);
                o.addProperty("amount", t.amount);
                o.addProperty("type", t.type);
                o.addProperty("currencyCode", rec.currencyCode);
                out.add(o);
            }
            return Reply.ok(out);
        });
    }
}
