/*
 * Builds one of three objects chosen by kind: a TransactionListUsecase for 0, a
 * CancelPickupDeliveryOrderUsecase for 1, and a map fragment for any other value. The
 * four-argument constructor stores a Provider in dependency, while the three-argument form stores
 * a SymbolState and fixes kind at 2. In the map case, the PaymentApi's city picks either a
 * Mapbox-based OsmFragment or a GoogleMapFragment. Both fragments get a starting camera at zoom
 * 15, centered on coordinates read from the fragment's PaymentApi.
 */
package providers;

import android.content.Context;
import android.os.Bundle;

import app.api.OrderApi;

import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;
import app.delivery.client.core.Map.OSM.OsmFragment;

import usecase.CancelPickupDeliveryOrderUsecase;

import com.google.android.gms.maps.GoogleMapOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.utils.MapFragmentUtils;

import app.data.UserPreferences;

import javax.inject.Provider;

import java.util.Objects;

import presenter.MapPresenter;

import app.payments.api.PaymentApi;

import app.util.Checks;

import app.data.remote.PagedDataSource;

import module.SymbolState;

import app.timeslot.TimeSlotProvider;

public final class MapFactory implements Provider {
    // Selects what get() builds; 2 builds the map fragment.
    public final int kind;
    public final Provider firstProvider;
    /**
     * Typed as Object because it holds a Provider for kinds 0 and 1 and a SymbolState for the map
     * case; get() casts it to match.
     */
    public final Object dependency;
    public final Provider secondProvider;

    /**
     * Constructor for the use-case kinds. dependencyProvider must be a Provider, since cases 0 and
     * 1 cast dependency back to Provider and call get() on it.
     */
    public MapFactory(Provider firstProvider, Provider secondProvider, Provider dependencyProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.dependency = dependencyProvider;
    }

    @Override // inject.Provider
    public Object get() {
        TimeSlotProvider timeSlotProvider;
        switch (this.kind) {
            // All three providers are resolved on every call, so each get() returns a new use
            // case.
            case 0:
                PagedDataSource pagedDataSource = (PagedDataSource) this.firstProvider.get();
                UserPreferences userPreferences = (UserPreferences) this.secondProvider.get();
                timeSlotProvider = (TimeSlotProvider) ((Provider) this.dependency).get();
                return new TransactionListUsecase(pagedDataSource, userPreferences, timeSlotProvider);
            case 1:
                OrderApi orderApi = (OrderApi) this.firstProvider.get();
                UserPreferences userPreferences2 = (UserPreferences) this.secondProvider.get();
                timeSlotProvider = (TimeSlotProvider) ((Provider) this.dependency).get();
                return new CancelPickupDeliveryOrderUsecase(orderApi, userPreferences2, timeSlotProvider);
            default:
                SymbolState symbolState = (SymbolState) this.dependency;
                Context context = (Context) this.firstProvider.get();
                PaymentApi paymentApi = (PaymentApi) this.secondProvider.get();
                Objects.requireNonNull(symbolState);
                Checks.checkNotNullParameter(context, "context");
                Checks.checkNotNullParameter(paymentApi, "appLocalRepo");
                // A city equal to "osm" selects the Mapbox-backed OsmFragment; every other value
                // falls through to Google Maps.
                if (Checks.areEqual(paymentApi.getCity(), "osm")) {
                    OsmFragment osmFragment = new OsmFragment((MapPresenter) symbolState.mapHandler, paymentApi, context);
                    Context context2 = osmFragment.getAppContext();
                    Checks.checkNotNull(context2);
                    // The options start from default Mapbox attributes because no AttributeSet is
                    // passed. The camera is set on them before they are packed into the fragment's
                    // arguments.
                    MapboxMapOptions mapOptions = MapboxMapOptions.createFromAttributes(context2, null);
                    PaymentApi paymentApi2 = osmFragment.getMapStyle();
                    // Latitude comes from index 1 of getAmounts() and longitude from index 0. With
                    // amounts [121.0, 14.5], the camera targets LatLng(14.5, 121.0); a null
                    // PaymentApi gives 0.0 for both.
                    double latitude = paymentApi2 != null ? paymentApi2.getAmounts()[1].doubleValue() : 0.0d;
                    PaymentApi paymentApi3 = osmFragment.getMapStyle();
                    mapOptions.camera(new CameraPosition.Builder().target(new LatLng(latitude, paymentApi3 != null ? paymentApi3.getAmounts()[0].doubleValue() : 0.0d)).zoom(15.0d).build());
                    osmFragment.setArguments(MapFragmentUtils.createFragmentArgs(mapOptions));
                    return osmFragment;
                }
                GoogleMapFragment googleMapFragment = new GoogleMapFragment((MapPresenter) symbolState.mapHandler, paymentApi, context);
                GoogleMapOptions googleMapOptions = new GoogleMapOptions();
                PaymentApi paymentApi4 = googleMapFragment.getCenter();
                double latitude2 = paymentApi4 != null ? paymentApi4.getAmounts()[1].doubleValue() : 0.0d;
                PaymentApi paymentApi5 = googleMapFragment.getCenter();
                // Uses the same index order as the OSM branch. The Google CameraPosition takes the
                // target, zoom 15, tilt 0 and bearing 0.
                googleMapOptions.camera(new com.google.android.gms.maps.model.CameraPosition(new com.google.android.gms.maps.model.LatLng(latitude2, paymentApi5 != null ? paymentApi5.getAmounts()[0].doubleValue() : 0.0d), 15.0f, 0.0f, 0.0f));
                Bundle bundle = new Bundle();
                // The options are stored as a Parcelable in the fragment's arguments under the key
                // "MapOptions".
                bundle.putParcelable("MapOptions", googleMapOptions);
                googleMapFragment.setArguments(bundle);
                return googleMapFragment;
        }
    }

    /**
     * Constructor for the map case: kind is fixed at 2, and dependency holds the SymbolState
     * directly rather than a Provider.
     */
    public MapFactory(SymbolState symbolState, Provider firstProvider, Provider secondProvider) {
        this.kind = 2;
        this.dependency = symbolState;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
