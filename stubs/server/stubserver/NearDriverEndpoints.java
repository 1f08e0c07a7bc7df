// Stand-in for the app's REST server (the real one can't be had here).
// Free drivers near a point: the drivers a test put on the map (StubServer.putDriverOnMap) within
// RADIUS_KM of the query's latitude/longitude, nearest first. Items are the app's NearDriversModel
// {"uid","location":[lng,lat]}. Registered before the services' "/service/{serviceId}" route,
// which would match this path too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NearDriverEndpoints {
    static final double RADIUS_KM = 5.0;
    /** Driver uid -> where the free driver is, longitude first. */
    final Map<String, Double[]> freeDrivers = new LinkedHashMap<>();

    static NearDriverEndpoints register(Router r, Store s) {
        NearDriverEndpoints e = new NearDriverEndpoints();
        // Query latitude, longitude. Data: the free drivers around that point.
        r.get(StubServer.API + "/service/near-drivers", req -> {
            s.authenticate(req);
            Double[] at;
            try {
                at = new Double[]{Double.parseDouble(req.queryParam("longitude")), Double.parseDouble(req.queryParam("latitude"))};
            } catch (RuntimeException ex) {
                throw ApiError.badRequest("latitude and longitude are required numbers");
            }
            List<Map.Entry<String, Double[]>> near = new ArrayList<>();
            for (Map.Entry<String, Double[]> d : e.freeDrivers.entrySet()) {
                if (Records.km(at, d.getValue()) <= RADIUS_KM) near.add(d);
            }
            near.sort(Comparator.comparingDouble(d -> Records.km(at, d.getValue())));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Double[]> d : near) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", d.getKey());
                o.add("location", Records.coordsJson(d.getValue()));
                out.add(o);
            }
            return Reply.ok(out);
        });
        return e;
    }
}
