// Stand-in for the app's REST server (the real one can't be had here).
// Geocoding over the places a test added (StubServer.addPlace): reverse geocoding finds the
// nearest place, autocomplete matches names, details looks a place up by id. The answers are the
// app's SearchAddressModel {"address","secondaryAddress","placeId","coordinates":[lng,lat]}.
// Code 2 (no place found) is what the app's geo repository tells apart from other failures.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class GeoEndpoints {
    private GeoEndpoints() {
    }

    static final int NOT_FOUND = 2;

    static void register(Router r, Store s, Records rec) {
        String geo = StubServer.API + "/geocoding";

        // Body {"latitude","longitude"}. Data: the nearest place within rec.reverseRadiusKm.
        r.post(geo + "/reverse", req -> {
            Double[] at = point(req.str("latitude"), req.str("longitude"));
            Records.Place best = null;
            double bestKm = Double.MAX_VALUE;
            for (Records.Place p : rec.places) {
                double d = Records.km(at, new Double[]{p.lng, p.lat});
                if (d < bestKm) {
                    bestKm = d;
                    best = p;
                }
            }
            if (best == null || bestKm > rec.reverseRadiusKm) {
                throw new ApiError(404, NOT_FOUND, "No address found at this location");
            }
            return Reply.ok(json(best));
        });

        // Query latitude, longitude, query. Data: places whose name or secondary name contains the
        // query (case-insensitive), nearest first; an empty query matches nothing. As a place
        // autocomplete answers, the items carry no coordinates: details gives them.
        r.get(geo + "/autocomplete", req -> {
            Double[] at = point(req.queryParam("latitude"), req.queryParam("longitude"));
            String q = req.queryParam("query");
            q = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
            List<Records.Place> hits = new ArrayList<>();
            if (!q.isEmpty()) {
                for (Records.Place p : rec.places) {
                    if (p.address.toLowerCase(Locale.ROOT).contains(q)
                            || p.secondaryAddress.toLowerCase(Locale.ROOT).contains(q)) hits.add(p);
                }
            }
            hits.sort(Comparator.comparingDouble(p -> Records.km(at, new Double[]{p.lng, p.lat})));
            JsonArray out = new JsonArray();
            for (Records.Place p : hits) {
                JsonObject o = json(p);
                o.remove("coordinates");
                out.add(o);
            }
            return Reply.ok(out);
        });

        // Query placeId. Data: that place.
        r.get(geo + "/details", req -> {
            String id = req.queryParam("placeId");
            for (Records.Place p : rec.places) {
                if (p.placeId.equals(id)) return Reply.ok(json(p));
            }
            throw new ApiError(404, NOT_FOUND, "Place not found");
        });
    }

    static JsonObject json(Records.Place p) {
        JsonObject o = new JsonObject();
        o.addProperty("address", p.address);
        o.addProperty("secondaryAddress", p.secondaryAddress);
        o.addProperty("placeId", p.placeId);
        o.add("coordinates", Records.coordsJson(new Double[]{p.lng, p.lat}));
        return o;
    }

    /** [lng, lat] from latitude and longitude texts; 400 when missing or not numbers. */
    private static Double[] point(String lat, String lng) {
        try {
            return new Double[]{Double.parseDouble(lng), Double.parseDouble(lat)};
        } catch (RuntimeException e) {
            throw ApiError.badRequest("latitude and longitude are required numbers");
        }
    }
}
