package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ph.vroomvroom.R;

/**
 * The way to the new-order screen, as CreateOrderTest walks it: the first service, the pickup
 * where the map stands (a place the stand-in knows), the saved office as the drop-off.
 */
public final class NewOrderScreen {
    private NewOrderScreen() {
    }

    /** Signs Ana in, with the pickup place and the office in her address book; returns her id. */
    static String customer(AppDriver app) {
        String id = ProfileTab.signIn(app);
        app.server.addPlace("10 Downing Street", "London", 51.5072, 0.1276);
        app.server.addSavedAddress(id, "Office", "221B Baker Street", 51.5237, -0.1585);
        return id;
    }

    /**
     * This is static, so it outlives a test; close() clears it so the next launch starts from
     * null.
     */
    private static ActivityController<MainActivity> started;

    /**
     * Launches the app as AppDriver.launch does, keeping hold of the activity so that close() can
     * stop it: a new-order screen left started stays subscribed to the app's event bus and would
     * take the next test's hand-over event.
     */
    static void launch(AppDriver app) {
        // setup() takes the activity through create, start and resume, as a user opening the app
        // would.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        app.activity = started.get();
        AppDriver.settle();
    }

    /** Stops the launched app (the user leaves it); the next test's app loads its own services. */
    static void close() {
        // Pause comes before stop, in lifecycle order. The null check lets tests that never
        // launched call close().
        if (started != null) started.pause().stop();
        started = null;
    }

    /** From the app's start to the new-order screen of the first listed service. */
    static NewOrderFragment open(AppDriver app) {
        launch(app);
        return fromServices(app);
    }

    /** From the services tab of the main screen to the new-order screen of the first service. */
    static NewOrderFragment fromServices(AppDriver app) {
        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());
        // These coordinates match the place customer() registers, so the pickup gets its name.
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5072, 0.1276)));
        AppDriver.settle();
        app.click(R.id.selectButton);
        assertEquals(R.id.setDropoffFragment, app.destination());
        RecyclerView saved = app.view(R.id.addressBookkRcy);
        // The office is the only address customer() saves, so it is row 0.
        AppDriver.usable(saved.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.newOrderFragment, app.destination());
        // The caller gets the live fragment to reach its dialogs and fields.
        return (NewOrderFragment) app.screen();
    }

    public static String text(AppDriver app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
