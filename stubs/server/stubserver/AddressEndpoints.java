// Stand-in for the app's REST server (the real one can't be had here).
// The customer's address book. Items are the app's AddressBookModel {"id","title","address",
// "coordinates":[lng,lat],"buildingBlock","description","floor","room","placeId","fullName",
// "phone","email"}. The app sends coordinates as a string holding the JSON array.
// Errors: 400 for a missing title/address/coordinates, 404 for an address not the customer's.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AddressEndpoints {
    private AddressEndpoints() {
    }

    static void register(Router r, Store s, Records rec) {
        String base = StubServer.API + "/address";

        // Query customerId. Data: the customer's addresses, oldest first.
        r.get(base, req -> {
            Customer c = Records.queryCustomer(s, req);
            JsonArray out = new JsonArray();
            for (Records.Address a : rec.addresses.values()) {
                if (a.customerId.equals(c.id)) out.add(json(a));
            }
            return Reply.ok(out);
        });

        // Body: customerId and the fields above. Data: the saved address with its new id.
        r.post(base, req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Address a = new Records.Address();
            a.id = s.newId();
            a.customerId = c.id;
            fill(a, req);
            rec.addresses.put(a.id, a);
            return Reply.ok("Address saved", json(a));
        });

        // Body as POST. Data: the updated address.
        r.patch(base + "/{addressId}", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Address a = owned(rec, c, req.pathParam("addressId"));
            fill(a, req);
            return Reply.ok("Address updated", json(a));
        });

        // Body {"customerId"}. Data: the deleted address.
        r.post(base + "/{addressId}/delete", req -> {
            Customer c = Records.bodyCustomer(s, req);
            Records.Address a = owned(rec, c, req.pathParam("addressId"));
            rec.addresses.remove(a.id);
            return Reply.ok("Address deleted", json(a));
        });
    }

    private static Records.Address owned(Records rec, Customer c, String id) {
        Records.Address a = rec.addresses.get(id);
        if (a == null || !a.customerId.equals(c.id)) throw ApiError.notFound("Address not found");
        return a;
    }

    private static void fill(Records.Address a, Request req) {
        JsonObject b = req.body();
        String title = Records.str(b, "title").trim();
        String address = Records.str(b, "address").trim();
        if (title.isEmpty()) throw ApiError.badRequest("title is required");
        if (address.isEmpty()) throw ApiError.badRequest("address is required");
        a.coordinates = Records.coords(b.get("coordinates"), "address");
        a.title = title;
        a.address = address;
        a.buildingBlock = Records.str(b, "buildingBlock");
        a.description = Records.str(b, "description");
        a.floor = Records.str(b, "floor");
        a.room = Records.str(b, "room");
        a.placeId = Records.str(b, "placeId");
        a.fullName = Records.str(b, "fullName");
        a.phone = Records.str(b, "phone");
        a.email = Records.str(b, "email");
    }

    static JsonObject json(Records.Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("title", a.title);
        o.addProperty("address", a.address);
        o.add("coordinates", Records.coordsJson(a.coordinates));
        o.addProperty("buildingBlock", a.buildingBlock);
        o.addProperty("description", a.description);
        o.addProperty("floor", a.floor);
        o.addProperty("room", a.room);
        o.addProperty("placeId", a.placeId);
        o.addProperty("fullName", a.fullName);
        o.addProperty("phone", a.phone);
        o.addProperty("email", a.email);
        return o;
    }
}
