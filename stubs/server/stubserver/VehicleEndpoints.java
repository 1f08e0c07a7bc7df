// Stand-in for the app's REST server (the real one can't be had here).
// Vehicle types of a service (tests add them with StubServer.addVehicleType). Items are the app's
// VehicleTypeModel {"id","icon","title","options":[{"id","type","title","data":[{"id","title"}]}]}.
// Code 1 (service unavailable) is what the app's vehicle-type repository tells apart.
// Registered before the services' "/service/{serviceId}" route, which would match this path too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class VehicleEndpoints {
    private VehicleEndpoints() {
    }

    static final int SERVICE_UNAVAILABLE = 1;

    static void register(Router r, Store s, Records rec) {
        // Query latitude, longitude, serviceId, customerId. Data: the service's vehicle types.
        r.get(StubServer.API + "/service/vehicle-type", req -> {
            Records.queryCustomer(s, req);
            String serviceId = req.queryParam("serviceId");
            if (serviceId == null || serviceId.isBlank()) throw ApiError.badRequest("serviceId is required");
            try {
                Double.parseDouble(req.queryParam("latitude"));
                Double.parseDouble(req.queryParam("longitude"));
            } catch (RuntimeException e) {
                throw ApiError.badRequest("latitude and longitude are required numbers");
            }
            if (rec.unavailableServices.contains(serviceId)) {
                throw new ApiError(400, SERVICE_UNAVAILABLE, "This service is not available at the moment");
            }
            JsonArray out = new JsonArray();
            for (Records.VehicleType v : rec.vehicleTypes.values()) {
                if (v.serviceId.equals(serviceId)) out.add(json(v));
            }
            return Reply.ok(out);
        });
    }

    static JsonObject json(Records.VehicleType v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("icon", v.icon);
        o.addProperty("title", v.title);
        o.add("options", v.options.deepCopy());
        return o;
    }
}
