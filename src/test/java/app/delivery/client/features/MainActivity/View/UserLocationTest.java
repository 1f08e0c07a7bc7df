/*
 * Drives the app through AppDriver with a signed-in customer, one listed service and a simulated
 * GPS fix at LAT/LNG. It then reads the map camera through StandInMap to see whether it sits on
 * that fix. Each test sets permissions or location state before launch, because the checks happen
 * as the app starts. The teardown undoes two process-wide switches that single tests flip, the
 * ShadowMapView renderer flag and the RxJava scheduler handler.
 */
package app.delivery.client.features.MainActivity.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hoststub.ShadowMapView;
import hoststub.StandInMap;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import ph.vroomvroom.R;

/**
 * The map follows the user's location (the fused location stand-in answers from the device's GPS
 * fix): with permission the camera centres on the user, on start and from the pickup screen's
 * current-location button; without permission the app asks for it; with location off the button
 * asks to turn it on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLocationTest {
    /**
     * The fix fed to the location manager in start. assertCameraOnUser compares the camera target
     * with these values to within 1e-6 degrees.
     */
    private static final double LAT = 14.5995;
    private static final double LNG = 120.9842;
    private AppDriver app;
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's LocationManager. Its shadow simulates the fix and, in one test, turns location
     * off.
     */
    private final LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Signs in and adds one service before any launch, so the service list has a first row for
     * openPickup. The fix is simulated here, before each test launches the app, so it is already
     * available when the app starts.
     */
    @Before
    public void start() throws Exception {
        app = new AppDriver();
        ProfileTab.signIn(app);
        app.server.addService("Courier", "Ondemand", false, false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
    }

    @After
    public void stop() {
        // rendererDown and the RxJava handler are static, so they are reset after every test.
        // Otherwise a dead map or a frozen clock set by one test would carry into the next.
        app.stop();
        ShadowMapView.rendererDown = false;
        RxJavaPlugins.reset();
    }

    /**
     * Reads the camera of the map held by the activity's GoogleMapFragment, wrapped by StandInMap.
     * Call it only after launch, since the fragment is reached through app.activity.
     */
    private CameraPosition camera() {
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        return StandInMap.of(map).camera();
    }

    /**
     * Zoom must be exactly 15 (tolerance 0), while the target may differ by up to 1e-6 degrees.
     * For example, a latitude of 14.5995005 passes but 14.59951 fails.
     */
    private void assertCameraOnUser() {
        assertEquals(LAT, camera().target.latitude, 1e-6);
        assertEquals(LNG, camera().target.longitude, 1e-6);
        assertEquals(15f, camera().zoom, 0f);
    }

    /**
     * Clicks the first row of the service list, which is the single service added in start, and
     * requires that navigation reached the pickup screen.
     */
    private void openPickup() {
        RecyclerView services = app.view(R.id.serviceRcy);
        AppDriver.usable(services.getChildAt(0)).performClick();
        AppDriver.settle();
        assertEquals(R.id.setPickupFragment, app.destination());
    }

    @Test
    public void withPermissionTheMapCentresOnTheUser() {
        // Both location permissions are granted before launch, so the app has no reason to ask for
        // them.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.launch();
        assertEquals(R.id.mainFragment, app.destination());
        assertCameraOnUser();

        openPickup();
        assertCameraOnUser();
        // The camera is first moved away to 14.55, 121.02 at zoom 12. The last assertion can then
        // only pass if the current-location button moves it back to the fix.
        GoogleMap map = ((GoogleMapFragment) app.activity.mapFragment).getMapHelper().map;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(14.55, 121.02), 12));
        AppDriver.settle();
        app.click(R.id.currentLocationImageView);
        assertCameraOnUser();
    }

    @Test
    public void withoutPermissionTheAppAsksAndOffersTheSettingsWhenDeniedForGood() {
        // No permission is granted, so launch is expected to start Dexter's permission activity
        // instead of centring the map.
        app.launch();
        Intent request = shadowOf(app.activity).getNextStartedActivity();
        assertNotNull(request);
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        // With a 1e-3 tolerance, the camera latitude must be more than 0.001 degrees from LAT,
        // meaning the map was not moved to the fix.
        assertNotEquals(LAT, camera().target.latitude, 1e-3);

        // The requesting activity is built from the captured intent, so its permission request can
        // be answered from here.
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission is answered as denied; for example, two requested permissions
        // give {DENIED, DENIED}.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked, denied);
        AppDriver.settle();

        // After the denial a dialog with the permission message must show. Its positive button
        // must open the app's details settings and finish the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.locationPermissionRequest),
                ((TextView) dialog.findViewById(R.id.dialogMessageTextView)).getText().toString());
        AppDriver.usable(dialog.findViewById(R.id.dialogPositiveButton)).performClick();
        Intent settings = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void withLocationOffTheButtonAsksToTurnItOn() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permission is granted but location is switched off. The camera must not reach the fix,
        // and the button must offer the location settings instead.
        shadowOf(locations).setLocationEnabled(false);
        app.launch();
        openPickup();
        assertNotEquals(LAT, camera().target.latitude, 1e-3);

        app.click(R.id.currentLocationImageView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.gps_dialog_msg),
                ((TextView) dialog.findViewById(R.id.dialogMessageTextView)).getText().toString());
        AppDriver.usable(dialog.findViewById(R.id.dialogPositiveButton)).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app.activity).getNextStartedActivity().getAction());
    }

    /** A map that never gets ready sends the app, 30 seconds on, to the failure screen. */
    @Test
    public void aMapThatNeverLoadsEndsOnTheFailureScreen() {
        // Set before launch so the map never becomes ready. The computation scheduler is replaced
        // by a TestScheduler, so the 30-second limit is driven by advanceTimeBy rather than real
        // time.
        ShadowMapView.rendererDown = true;
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        app.launch();
        assertEquals(R.id.splashFragment, app.destination());

        // At 29 seconds the app must still be on the splash, and one more second must switch it to
        // the failure screen. Together these pin the timeout to after 29 and by 30 seconds.
        clock.advanceTimeBy(29, java.util.concurrent.TimeUnit.SECONDS);
        AppDriver.settle();
        assertEquals(R.id.splashFragment, app.destination());
        clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        AppDriver.settle();
        assertEquals(R.id.splashFailureFragment, app.destination());
        assertEquals(context.getString(R.string.resourceError), ((TextView) app.view(R.id.decriptionTextView)).getText().toString());
    }
}
