// Stand-in for the app's REST server (the real one can't be had here).
// The services a customer can order (tests add them with StubServer.addService): the list and one
// service by id. Items are the app's ServiceModel {"id","icon","title","description","options",
// "setting":{...},"scheduleSetting":{...},"orderTypes":["Ondemand"|"PickupDelivery"],"cardInfo":{"allowed"}}.
// Registered after the vehicle-type and near-drivers routes, which "/service/{serviceId}" would match.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class ServiceEndpoints {
    /** Service id -> its ServiceModel JSON (Records.services). */
    final Map<String, JsonObject> services;

    private ServiceEndpoints(Records rec) {
        services = rec.services;
    }

    static ServiceEndpoints register(Router r, Store s, Records rec) {
        ServiceEndpoints e = new ServiceEndpoints(rec);
        r.get(StubServer.API + "/service", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : e.services.values()) {
                if (!rec.unavailableServices.contains(o.get("id").getAsString())) out.add(o.deepCopy());
            }
            return Reply.ok(out);
        });
        r.get(StubServer.API + "/service/{serviceId}", req -> {
            JsonObject o = e.services.get(req.pathParams.get("serviceId"));
            if (o == null) throw ApiError.notFound("No such service");
            if (rec.unavailableServices.contains(o.get("id").getAsString())) {
                throw new ApiError(400, VehicleEndpoints.SERVICE_UNAVAILABLE, "This service is not available at the moment");
            }
            return Reply.ok(o.deepCopy());
        });
        return e;
    }

    /** A service of one order type ("Ondemand" or "PickupDelivery"), ordered now, no options. */
    JsonObject add(Store s, Records rec, String title, String orderType, boolean addressDetails, boolean vehicleTypes) {
        JsonObject o = new JsonObject();
        String id = s.newId();
        o.addProperty("id", id);
        o.addProperty("icon", "");
        o.addProperty("title", title);
        o.addProperty("description", title);
        o.add("options", new JsonArray());
        JsonObject setting = new JsonObject();
        setting.addProperty("enableCustomerPhoto", false);
        setting.addProperty("enableReceiverCash", false);
        setting.addProperty("isAddressDetailsActive", addressDetails);
        setting.addProperty("isCashBySenderActive", true);
        setting.addProperty("isVehicleTypeSelectionActive", vehicleTypes);
        setting.addProperty("isCODActive", false);
        o.add("setting", setting);
        JsonObject schedule = new JsonObject();
        schedule.addProperty("isActive", false);
        schedule.addProperty("isPickupNowActive", true);
        schedule.addProperty("scheduleDateStep", 3600000L);
        schedule.addProperty("hasDropoffScheduling", false);
        schedule.addProperty("guidelines", "");
        schedule.addProperty("scheduleDateRangeBefore", 0L);
        schedule.addProperty("scheduleDateRangeAfter", 0L);
        o.add("scheduleSetting", schedule);
        JsonObject card = new JsonObject();
        card.addProperty("allowed", true);
        o.add("cardInfo", card);
        JsonArray types = new JsonArray();
        types.add(orderType);
        o.add("orderTypes", types);
        services.put(id, o);
        return o;
    }
}
