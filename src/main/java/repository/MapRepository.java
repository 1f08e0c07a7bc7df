package repository;

import app.model.NearDriversModel;
import app.model.VehicleTypeModel;
import app.result.Result;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

public interface MapRepository {
    /**
     * Suspend-style signature: returns a result or a suspension marker, and completes through the
     * continuation.
     */
    public Object getNearbyPlaces(double lat, double lng, Continuation<? super Result<? extends ArrayList<NearDriversModel>>> continuation);

    /**
     * Takes the origin as coordinates plus an id, and the destination by id only.
     */
    public Object getRouteSteps(double originLat, double originLng, String originId, String destinationId, Continuation<? super Result<? extends ArrayList<VehicleTypeModel>>> continuation);
}
