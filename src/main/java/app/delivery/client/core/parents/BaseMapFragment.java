/*
 * Base for fragments that work with the host's map. When the view is created, it takes the map
 * object held by MainActivity and creates a fused location client for the host activity; it drops
 * that client when the view is destroyed. A per-id view cache is cleared together with the view.
 */
package app.delivery.client.core.parents;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.delivery.client.core.Map.Map;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.util.Checks;

import java.util.LinkedHashMap;

import com.google.android.gms.location.FusedLocationProviderClient;

public abstract class BaseMapFragment<A extends AppCompatActivity> extends BaseFragment<A> {
    public Map map;
    public FusedLocationProviderClient mapController;
    public java.util.Map<Integer, View> viewCache;

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The host activity must be a MainActivity, or this cast throws.
        this.map = ((MainActivity) this.getHostActivity()).mapFragment;
        final A activity = this.getHostActivity();
        this.mapController = new FusedLocationProviderClient(activity);
    }

    @Override
    public void onAttach(final Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    public BaseMapFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onDestroyView() {
        // Because the client is dropped with the view, a new one is created each time the view is
        // recreated.
        if (this.mapController != null) {
            this.mapController = null;
        }
        super.onDestroyView();
        this.clearViews();
    }
}
