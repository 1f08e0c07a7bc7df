/*
 * Hosts the navigation graph and one shared map fragment in the map container, and reacts to
 * camera callbacks on whichever pin-placing screen is current. onCameraMove raises that screen's
 * pin and posts two runnables after 50 ms. refreshFragmentsAfterChange lowers the pin, asks the
 * screen to reload its address and posts further runnables after 100 ms. onCreate restores
 * AppSettings from the saved bundle, builds the view-model factory from a scoped component and
 * rebuilds the map only when a saved flag and a stored account id exist. Location updates start in
 * onResume when a location permission is held and stop in onPause.
 */
package app.delivery.client.features.MainActivity.View

import android.Manifest
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController

import app.delivery.client.AndroidApplication
import app.delivery.client.core.Map.Map
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment
import app.delivery.client.features.Main.NewOrder.AddEditAddress.View.AddEditAddressFragment
import app.delivery.client.features.Main.NewOrder.SetDropoff.View.SetDropoffFragment
import app.delivery.client.features.Main.NewOrder.SetPickup.View.SetPickupFragment
import app.delivery.client.features.start.Splash.View.SplashFragment
import app.base.BaseActivity
import callbacks.MainCallbacks
import camera.CameraMoveTask
import app.prefs.AppSettings
import app.prefs.ForwardingCallback
import app.prefs.PeriodicTask as OptionsListener
import app.prefs.ResourceUtils
import app.di.AppComponent2 as AppComponentImpl
import app.dialog.DialogManager
import app.viewmodel.ViewModelFactory
import gps.GpsUtils
import q9.DialogCallback
import mapactions.LocationUpdateCallback
import app.mainactivity.mapactions.MapHideRunnable
import mapactions.MapLoadTimer
import app.mainactivity.mapactions.PinPointAddressRunnable
import app.mainactivity.mapactions.PinPointDropoffAddressRunnable
import app.mainactivity.mapactions.PinPointDropoffRunnable
import app.mainactivity.mapactions.PinPointPickupRunnable
import app.mainactivity.mapactions.PinPointRevealRunnable
import app.mainactivity.mapactions.PinPointRunnable
import app.di.AppComponent2.ThemeComponentImpl as MapComponent
import module.SymbolState
import navigation.FragmentUtils
import notifications.ViewUtils
import ph.vroomvroom.R
import refresh.RefreshTask
import app.tasks.ActivityTask
import app.main.account.AppDestroyViewModel
import app.main.account.updateAccountInfo

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.TaskExecutors
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener

import kotlinx.coroutines.launch

import org.json.JSONObject

import java.util.Collections
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class MainActivity : BaseActivity(), MainCallbacks, LocationListener {

    @JvmField var viewModel: AppDestroyViewModel? = null

    /**
     * Holds the MapLoadTimer scheduled in setupMapFragment, and onDestroy cancels it.
     */
    private var locationTimer: OptionsListener? = null
    private var isLocationPermissionGranted = false
    var lastLatitude = 0.0
    var lastLongitude = 0.0
    var isMapCreated = false
    /**
     * The single map instance shared by all screens. setupMapFragment creates one only while this
     * is null, and onDestroy clears it only when the map reports ready.
     */
    @JvmField var mapFragment: Map? = null
    /**
     * The location client, request and callback are all created in onCreate. onResume pairs them
     * to start updates, and onPause removes the callback.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Scope created in onCreate with SymbolState(this). It supplies the map fragment provider used
     * in setupMapFragment and the repository provider used for the view-model factory.
     */
    private var mapComponent: MapComponent? = null
    /**
     * Created in onCreate. Every show/dismiss call goes through the safe call, so nothing is shown
     * while this is null.
     */
    private var dialogManager: DialogManager? = null

    companion object {
        /**
         * Passed as the int argument to the posted runnables after a refresh, while onCameraMove
         * passes 1 to the same runnable types.
         */
        const val ZERO = 0
    }

    /**
     * Acts only while the pickup screen is current and lowers its pin. A failed cast or a missing
     * view (requireView throws when the fragment has no view) is printed, not rethrown.
     */
    override fun animatePickupPin() {
        try {
            when (currentDestinationId()) {
                R.id.setPickupFragment -> {
                    val currentFragment = findCurrentFragment()
                    val setPickupFragment = currentFragment as SetPickupFragment
                    val imageView = setPickupFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinDown(imageView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves the visible fragment through FragmentUtils on the activity's own fragment manager,
     * so every cast below depends on what that helper returns.
     */
    private fun findCurrentFragment(): Fragment? {
        return FragmentUtils.getCurrentFragment(supportFragmentManager)
    }

    /**
     * Each of the four when blocks re-reads the current destination, and only the block whose id
     * matches does anything. Within a block every step has its own try, so if the cast fails (null
     * or another fragment type) or the view is gone, the later steps still run.
     */
    override fun refreshFragmentsAfterChange() {
        when (currentDestinationId()) {
            R.id.setPickupFragment -> {
                try {
                    (findCurrentFragment() as SetPickupFragment).refreshMapLocation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val setPickupFragment = findCurrentFragment() as SetPickupFragment
                    val pinImageView = setPickupFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinDown(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The reveal and address runnables share the same 100 ms delay, so both run
                    // after the pin-lowering animation has started.
                    ResourceUtils.postDelayed(PinPointRevealRunnable(this, ZERO), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    ResourceUtils.postDelayed(PinPointAddressRunnable(this, ZERO), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        when (currentDestinationId()) {
            R.id.setDropoffFragment -> {
                try {
                    (findCurrentFragment() as SetDropoffFragment).loadAddressCoordinates()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val setDropoffFragment = findCurrentFragment() as SetDropoffFragment
                    val pinImageView = setDropoffFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinDown(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The dropoff screen posts the dropoff pair with ZERO. onCameraMove posts the
                    // same PinPointDropoffRunnable type with 1, but from the address screen.
                    ResourceUtils.postDelayed(PinPointDropoffRunnable(this, ZERO), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    ResourceUtils.postDelayed(PinPointDropoffAddressRunnable(this, ZERO), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        when (currentDestinationId()) {
            R.id.addEditAddressFragment -> {
                // For both address screens the fragment recomputes its address from the map
                // centre, and then the pin is lowered.
                try {
                    (findCurrentFragment() as AddEditAddressFragment).refreshAddressFromCenter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val addEditAddressFragment = findCurrentFragment() as AddEditAddressFragment
                    val pinImageView =
                        addEditAddressFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinDown(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    ResourceUtils.postDelayed(PinPointRunnable(this, ZERO), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    ResourceUtils.postDelayed(RefreshTask(this, 3), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        when (currentDestinationId()) {
            R.id.AddressBookAddressFragment -> {
                try {
                    (findCurrentFragment() as AddressBookAddressFragment).refreshAddressFromCenter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val addressBookAddressFragment = findCurrentFragment() as AddressBookAddressFragment
                    val pinImageView =
                        addressBookAddressFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinDown(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The address-book screen posts MapHideRunnable and ActivityTask instead of
                    // the pin-point runnables used by the other screens.
                    ResourceUtils.postDelayed(MapHideRunnable(this, ZERO), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    ResourceUtils.postDelayed(ActivityTask(this , 2), 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Removes any fragment tagged "mapFragment" with commitNow, so the removal is finished before
     * the Map-instance check below runs. A new map is added only when no Map fragment remains and
     * the field is null. If this is called again while mapFragment is still set, it removes the
     * tagged fragment and adds nothing.
     */
    fun setupMapFragment() {
        val fragmentSearch = supportFragmentManager.findFragmentByTag("mapFragment")

        if (fragmentSearch != null) {
            supportFragmentManager.beginTransaction().remove(fragmentSearch).commitNow()
        }

        if (supportFragmentManager.fragments.filterIsInstance<Map>().isEmpty() && mapFragment == null) {
            // Dexter reports its result through a listener, so setup continues here without
            // waiting for the user's answer.
            if (!GpsUtils.isGpsEnabled(this)) {
                requestLocationPermissions()
            }

            // The !! throws when mapComponent is null or the provider yields null. The field is
            // set before the Play services check, so it stays set even when the fragment is never
            // added.
            mapFragment = (mapComponent as AppComponentImpl.ThemeComponentImpl?)?.sessionProvider?.get()!!
            val apiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)

            // Any result other than SUCCESS shows a non-cancelable-flagged dialog. Both of its
            // buttons dismiss it by the "play-error" tag and finish the activity, so the map is
            // never attached.
            if (resultCode != ConnectionResult.SUCCESS) {
                dialogManager?.show("play-error",
                    ResourceUtils.getString(this, R.string.showing_app_name),
                    String.format(ResourceUtils.getString(this, R.string.google_play_dialog_message), ResourceUtils.getString(this, R.string.showing_app_name)),
                    ResourceUtils.getString(this, R.string.update),
                    ResourceUtils.getString(this, R.string.exit),
                    false, object : DialogCallback {
                        override fun onConfirm(vararg objects: Any) {
                            dialogManager?.dismiss("play-error", this@MainActivity)
                            finish()
                        }

                        override fun getHostActivity(): BaseActivity {
                            return this@MainActivity
                        }

                        override fun onCancel() {
                            dialogManager?.dismiss("play-error", this@MainActivity)
                            finish()
                        }
                    })
            } else {
                // commit is asynchronous. The tag "mapFragment" must match the lookup at the top
                // of this method so that a later call can find and remove this instance.
                supportFragmentManager.beginTransaction()
                    .add(R.id.mapView, mapFragment!!, "mapFragment")
                    .commit()

                // Scheduled only on the success path, so the Play-services-error path has no timer
                // for onDestroy to cancel.
                locationTimer = MapLoadTimer(this@MainActivity,  TimeUnit.SECONDS)
                locationTimer!!.schedule()
            }
        }
    }

    /**
     * Settles the pin at a 1 px offset on both axes over 150 ms. It is the counterpart of
     * animatePinUp, called when the camera move ends.
     */
    fun animatePinDown(imageView: View) {
        imageView.animate()
            .translationY(1f)
            .translationX(1f)
            .setDuration(150)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    /**
     * Lifts the pin 20 px up and resets x to 0 over 150 ms. Translation values are in pixels, so
     * the lift looks different on different screen densities.
     */
    fun animatePinUp(imageView: View) {
        imageView.animate()
            .translationY(-20f)
            .translationX(0f)
            .setDuration(150)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    /**
     * The map part and the navigation part are independent, so the splash still navigates when the
     * map is not ready. The last known location is delivered on the main thread to
     * ForwardingCallback, and this is requested only when GPS is on.
     */
    override fun navigateFromSplash() {
        if (mapFragment?.isMapReady == true) {
            if (GpsUtils.isGpsEnabled(this)) {
                locationClient?.lastLocation?.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    ForwardingCallback(this)
                )
            }
            ResourceUtils.postDelayed(MapHideRunnable(this, 1), 0)
        }

        if (currentDestinationId() == R.id.splashFragment) {
            val currentFragment = findCurrentFragment() as SplashFragment
            // The "data" extra is read here as a Bundle and passed on as navigation arguments.
            // When the extra is absent, null is passed.
            val extras = if (intent.hasExtra("data")) intent.getBundleExtra("data") else null

            FragmentUtils.navigate(
                currentFragment.findNavController(),
                R.id.splashFragment,
                R.id.action_splashFragment_to_main_graph,
                extras
            )
        }
    }

    override fun showMapLoadError(errorMessage: String) {
        // The failure screen receives the fixed errorType "mapLoadingError" and the generic
        // resourceError text from resources.
        val bundle = bundleOf(
            Pair("errorType", "mapLoadingError"),
            Pair("error", ResourceUtils.getString(this, R.string.resourceError))
        )

        findNavController(R.id.nav_host_fragment).navigate(R.id.splashFailureFragment, bundle)
    }

    /**
     * Does nothing when there is no map or the map is not ready yet, so it is safe to call early
     * in startup.
     */
    override fun refreshMap() {
        mapFragment?.let {
            if (it.isMapReady) {
                it.clearMap()
            }
        }
    }

    /**
     * Mirrors refreshFragmentsAfterChange: the current screen's pin is raised and two runnables
     * are posted after 50 ms with argument 1. Unlike the refresh path, the postDelayed calls sit
     * outside the try blocks, so an exception from posting propagates to the caller.
     */
    override fun onCameraMove() {
        when (currentDestinationId()) {
            R.id.setPickupFragment -> {
                try {
                    val setPickupFragment = findCurrentFragment() as SetPickupFragment
                    val pinImageView = setPickupFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinUp(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ResourceUtils.postDelayed(CameraMoveTask(this , 1), 50)
                ResourceUtils.postDelayed(CameraMoveTask(this, 5), 50)
            }
        }

        when (currentDestinationId()) {
            R.id.setDropoffFragment -> {
                try {
                    val setDropoffFragment = findCurrentFragment() as SetDropoffFragment
                    val pinImageView = setDropoffFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinUp(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The runnable pairs posted here are fixed per screen: the dropoff screen posts
                // the pickup and reveal runnables, and each address screen posts a different pair.
                ResourceUtils.postDelayed(PinPointPickupRunnable(this, 1), 50)
                ResourceUtils.postDelayed(PinPointRevealRunnable(this, 1), 50)
            }
        }

        when (currentDestinationId()) {
            R.id.addEditAddressFragment -> {
                try {
                    val addEditAddressFragment = findCurrentFragment() as AddEditAddressFragment
                    val pinImageView =
                        addEditAddressFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinUp(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                ResourceUtils.postDelayed(PinPointAddressRunnable(this, 1), 50)
                ResourceUtils.postDelayed(PinPointDropoffRunnable(this, 1), 50)
            }
        }

        when (currentDestinationId()) {
            R.id.AddressBookAddressFragment -> {
                try {
                    val addressBookAddressFragment = findCurrentFragment() as AddressBookAddressFragment
                    val pinImageView =
                        addressBookAddressFragment.requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
                    animatePinUp(pinImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                ResourceUtils.postDelayed(PinPointDropoffAddressRunnable(this, 1), 50)
                ResourceUtils.postDelayed(PinPointRunnable(this, 1), 50)
            }
        }
    }

    /**
     * Asks for fine and coarse location in one Dexter request. Only a permanent denial of either
     * permission gets a response: a dialog whose confirm button opens this app's system settings
     * page and finishes the activity. A grant or a temporary denial leads to no action here.
     */
    fun requestLocationPermissions() {
        val permissions = mutableListOf<String>()
        permissions.addAll(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )

        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.isAnyPermissionPermanentlyDenied) {
                        // The tag passed to show must match the one passed to dismiss in both
                        // callbacks, or the dialog stays registered.
                        dialogManager?.show("location-premission-denied",
                                ResourceUtils.getString(this@MainActivity, R.string.permissionRequest),
                                ResourceUtils.getString(this@MainActivity, R.string.locationPermissionRequest),
                                ResourceUtils.getString(this@MainActivity, R.string.setting),
                                ResourceUtils.getString(this@MainActivity, R.string.cancel),
                                false, object : DialogCallback {
                                    override fun onConfirm(vararg objects: Any) {
                                        dialogManager?.dismiss(
                                            "location-premission-denied",
                                            this@MainActivity
                                        )
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        // Builds a "package:<packageName>" URI so the settings
                                        // screen opens on this app's details.
                                        val uri: Uri = Uri.fromParts(
                                            "package",
                                            packageName,
                                            null
                                        )
                                        intent.data = uri
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                        finish()
                                    }

                                    override fun getHostActivity(): BaseActivity {
                                        return this@MainActivity
                                    }

                                    override fun onCancel() {
                                        dialogManager?.dismiss(
                                            "location-premission-denied",
                                            this@MainActivity
                                        )
                                    }
                                })
                        }
                    }
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest?>,
                        token: PermissionToken,
                    ) {
                        // Continues at once without showing any explanation, so the system prompt
                        // appears again whenever a rationale would be due.
                        token.continuePermissionRequest()
                    }
                }).check()

    }

    /**
     * Returns null when the nav controller has no current destination. A null never matches an
     * R.id branch, so every when block on it then does nothing.
     */
    fun currentDestinationId(): Int? {
        return findNavController(R.id.nav_host_fragment).currentDestination?.id
    }

    /**
     * The callback runs on both grant and denial, so the caller goes on in either case and must
     * check the permission itself if it needs it. The rationale case continues the request without
     * explanation.
     */
    fun requestStoragePermission(callbackNullable: Unit.() -> Unit) {
        Dexter.withContext(this)
            .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    callbackNullable(Unit)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    callbackNullable(Unit)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest,
                    permissionToken: PermissionToken?,
                ) {
                    permissionToken?.continuePermissionRequest()
                }


            }).check()
    }

    /**
     * color is a color resource id resolved through ContextCompat. Example: on SDK 22, 22 > 21
     * passes the outer check but 22 > 22 fails the inner one, so the color is set while the
     * light-icon flag is not. On SDK 21 and below nothing changes.
     */
    fun setStatusBarColor(color: Int) {
        val window = window
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val wInsetsCompat = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                WindowInsetsControllerCompat(window,
                    findViewById<ConstraintLayout>(R.id.mainContainer))
            } else {
                null
            }
            wInsetsCompat?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            wInsetsCompat?.isAppearanceLightStatusBars = true
            window.statusBarColor = ContextCompat.getColor(this, color)
        }
    }

    fun showGpsDisabledDialog() {
        if (!GpsUtils.isGpsEnabled(this)) return
        // The confirm button opens the system location settings but leaves the activity running,
        // unlike the permission dialog. The cancel button only dismisses the dialog.
        dialogManager?.show("gps-not-found",
                ResourceUtils.getString(this, R.string.notice),
                ResourceUtils.getString(this, R.string.gps_dialog_msg),
                ResourceUtils.getString(this, R.string.ok),
                ResourceUtils.getString(this, R.string.cancel),
                false, object : DialogCallback {
                    override fun onConfirm(vararg objects: Any) {
                        dialogManager?.dismiss("gps-not-found", this@MainActivity)
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    }

                    override fun getHostActivity(): BaseActivity {
                        return this@MainActivity
                    }

                    override fun onCancel() {
                        dialogManager?.dismiss("gps-not-found", this@MainActivity)
                    }
                })
    }

    /**
     * When the slide-in starts, MapHideRunnable is posted with no delay. When it ends,
     * PinPointPickupRunnable is posted with ZERO, so the pickup pin work runs only once the map is
     * fully visible.
     */
    fun slideInMap() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in)

        findViewById<FrameLayout>(R.id.mapView).startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                ResourceUtils.postDelayed(MapHideRunnable(this@MainActivity, 1),
                    0)
            }

            override fun onAnimationEnd(animation: Animation) {
                ResourceUtils.post(PinPointPickupRunnable(this@MainActivity, ZERO))
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun slideOutMap() {
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_map)
        // fillAfter keeps the map container drawn at the animation's final state after it ends. A
        // view animation moves only the drawing, not the layout bounds.
        animation.fillAfter = true
        findViewById<FrameLayout>(R.id.mapView).startAnimation(animation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the nav host. The cast throws if the container holds no
        // NavHostFragment.
        val fragment: Fragment? = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
        (fragment as NavHostFragment).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Keys here must stay identical to those in onSaveInstanceState, even though the key names
        // differ from the AppSettings fields they fill. Only the read with a default value is
        // stored; the bare read before it is discarded. Missing boolean keys fall back to true for
        // isAnalyticsEnabled and false for the other two.
        if (savedInstanceState != null) {
            // Restore UI state from savedInstanceState.
            savedInstanceState.getBoolean("isShowingCurrencyActive")
            AppSettings.isAnalyticsEnabled = savedInstanceState.getBoolean("isShowingCurrencyActive", true)

            savedInstanceState.getBoolean("showPickupEstimatedTime")
            AppSettings.isLoading = savedInstanceState.getBoolean("showPickupEstimatedTime", false)

            savedInstanceState.getBoolean("showDropoffsEstimatedTime")
            AppSettings.isDebugEnabled = savedInstanceState.getBoolean("showDropoffsEstimatedTime", false)

            // String values overwrite AppSettings only when the key is present. Otherwise the
            // current in-memory value is kept.
            if (savedInstanceState.getString("currentLang") != null) {
                AppSettings.languageCode = savedInstanceState.getString("currentLang", "")
            }

            if (savedInstanceState.getString("homePageTitle") != null) {
                AppSettings.searchQuery = savedInstanceState.getString("homePageTitle", "")
            }
            if (savedInstanceState.getString("stripePublicKey") != null) {
                AppSettings.lastErrorMessage = savedInstanceState.getString("stripePublicKey", "")
            }
            if (savedInstanceState.getString("currencyCode") != null) {
                AppSettings.currencyCode = savedInstanceState.getString("currencyCode", "")
            }
            if (savedInstanceState.getString("currencyFormat") != null) {
                AppSettings.currencyDisplayMode = savedInstanceState.getString("currencyFormat", "")
            }

            savedInstanceState.getLong("orderPickupEstimatedTimeInterval")
            // Missing long keys fall back to 150000 ms for the connect and read timeouts and 10000
            // ms for the poll interval and poll timeout.
            AppSettings.connectTimeoutMs = savedInstanceState.getLong("orderPickupEstimatedTimeInterval",
                    150000)
            savedInstanceState.getLong("orderDropoffsEstimatedTimeInterval")
            AppSettings.readTimeoutMs = savedInstanceState.getLong("orderDropoffsEstimatedTimeInterval",
                    150000)

            savedInstanceState.getLong("trackDriverInterval")
            AppSettings.pollIntervalMs = savedInstanceState.getLong("trackDriverInterval", 10000)
            savedInstanceState.getLong("getNearDriversInterval")
            AppSettings.pollTimeoutMs = savedInstanceState.getLong("getNearDriversInterval", 10000)

            // Each list is cleared and refilled only when its key is present. Clearing before
            // addAll keeps entries from being duplicated when the same process restores twice.
            if (savedInstanceState.getParcelableArrayList<Parcelable>("bannersList") != null) {
                AppSettings.productFilters.clear()
                AppSettings.productFilters.addAll(savedInstanceState.getParcelableArrayList("bannersList")!!)
            }

            if (savedInstanceState.getParcelableArrayList<Parcelable>("paymentGateways") != null) {
                AppSettings.savedCards.clear()
                AppSettings.savedCards.addAll(savedInstanceState.getParcelableArrayList("paymentGateways")!!)
            }
            // The tip presets were saved as a JSON array by Gson. For example, "[10.0,20.0]"
            // parses through the TypeToken into an ArrayList<Double> holding 10.0 and 20.0, which
            // replaces the cleared list.
            if (savedInstanceState.getString("predefinedPaymentValues") != null) {
                AppSettings.tipPresets.clear()
                val gson = Gson()
                val json = savedInstanceState.getString("predefinedPaymentValues", "")
                val type = object : TypeToken<ArrayList<Double>>() {}.type
                AppSettings.tipPresets = gson.fromJson(json, type)
            }
        }


        val appComponent = (application as AndroidApplication).appComponent
        // The component scope is built before setupMapFragment can run further down, because that
        // method reads the map from this scope.
        mapComponent = appComponent?.createScope(SymbolState(this))
        // The inherited viewModelFactory maps only AppDestroyViewModel to the component's
        // repository provider, so it has no provider for any other ViewModel class.
        mapComponent?.let { component ->
            viewModelFactory = ViewModelFactory(
                Collections.singletonMap<Class<out androidx.lifecycle.ViewModel?>, javax.inject.Provider<out androidx.lifecycle.ViewModel?>>(
                    AppDestroyViewModel::class.java,
                    (component as AppComponentImpl.ThemeComponentImpl).repositoryProvider
                )
            )
            val timeSlotProvider = component.self.viewModelProvider.get()
        }

        locationClient = FusedLocationProviderClient(this)
        // Map rebuilding happens only when a saved state carries isMapCreated. A fresh launch with
        // no bundle skips it.
        savedInstanceState?.let {
            if (it.getBoolean("isMapCreated")) {
                val preferences = getSharedPreferences("userData", MODE_PRIVATE)
                // customerId is preferred and clientId is the fallback. Example: customerId ""
                // with clientId "abc" gives "abc" and the map is rebuilt. If both are "", the map
                // is not rebuilt here.
                var accountId: String? = preferences?.getString("customerId", "")

                // Check for existing account ID
                accountId = if (accountId.toString() != "")
                    preferences?.getString("customerId", "").toString()
                else
                    preferences?.getString("clientId", "").toString()

                if (accountId != null && accountId.isNotEmpty() && accountId.length > 0) {
                    setupMapFragment()
                }
            }
        }

        dialogManager = DialogManager()
        // Updates arrive at most every 10 s (10000 ms interval and fastest interval) at balanced
        // power accuracy. The request and callback must exist before onResume, which pairs them.
        locationRequest = LocationRequest().apply {
            interval = 10000
            fastestInterval = 10000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        locationCallback = LocationUpdateCallback()
    }


    override fun onDestroy() {
        // The session is cleared through the view model before super.onDestroy, while the view
        // model is still referenced. The chain does nothing if any step is null.
        viewModel?.destroyApp?.accountInfo?.get()?.clearSession()
        super.onDestroy()
        locationTimer?.cancel()
        // The map's pause and ready calls run, and the reference is dropped, only when the map is
        // ready. Otherwise the field keeps the instance.
        mapFragment?.let { mapFragment ->
            if (mapFragment.isMapReady) {
                mapFragment.onMapPause()
                mapFragment.onMapReady()
                this.mapFragment = null
            }
        }

        // Every collaborator reference is set to null so that nothing held by the activity refers
        // back to it after destruction.
        dialogManager?.let {
            dialogManager = null
        }
        mapComponent?.let {
            mapComponent = null
        }
        locationRequest?.let {
            locationRequest = null
        }


        locationCallback?.let {
            locationCallback = null
        }


        locationClient?.let {
            locationClient = null
        }


        viewModel?.let {
            viewModel = null
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Here the "data" extra is read as a JSON string and handed to ViewUtils with the nav
        // controller, while navigateFromSplash reads the same key as a Bundle. A string that is
        // not valid JSON makes JSONObject throw.
        if (intent != null && intent.hasExtra("data")) {
            val data: JSONObject = JSONObject(intent.getStringExtra("data"))
            ViewUtils.handleIntentData(this, this.findNavController(R.id.nav_host_fragment) , this.supportFragmentManager, data)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the request in onResume, so updates stop whenever the activity is not in the
        // foreground.
        locationCallback?.let { callback ->
            locationClient?.removeLocationUpdates(callback)
        }
    }

    override fun onResume() {
        super.onResume()
        dialogManager?.let { dialogManager ->
            val currentState = lifecycle.currentState
            // Re-shows the dialogs that are still pending once the activity is started
            try {
                // Iterates over a copy because removePending changes the manager's list during the
                // loop. Any exception while showing is swallowed silently.
                val pendingDialogs = dialogManager.pendingDialogs
                if (pendingDialogs != null && currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    for (pendingDialog in ArrayList(pendingDialogs)) {
                        dialogManager.removePending(pendingDialog.tag)
                        pendingDialog.dialog?.show()
                    }
                }
            } catch (e: Exception) {
            }
        }
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so holding either fine or coarse
        // location is enough. Updates are delivered on the main looper.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0
        ) {
            locationRequest?.let { request ->
                locationCallback?.let { callback ->
                    locationClient?.requestLocationUpdates(request, callback, Looper.getMainLooper())
                }
            }
        }
        // The account info refresh runs in the view model's scope on every resume, but only if
        // viewModel has been set.
        viewModel?.let { viewModel ->
            viewModel.viewModelScope.launch {
                viewModel.updateAccountInfo()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Always written as true, so any restored activity with a stored account id rebuilds the
        // map in onCreate.
        outState.putBoolean("isMapCreated", true)
        // Values are written before super.onSaveInstanceState under the keys onCreate reads back.
        // Renaming a key on one side only makes the restore fall back to its default.
        outState.putBoolean("isShowingCurrencyActive", AppSettings.isAnalyticsEnabled)
        outState.putBoolean("showPickupEstimatedTime", AppSettings.isLoading)
        outState.putBoolean("showDropoffsEstimatedTime", AppSettings.isDebugEnabled)
        outState.putString("currentLang", AppSettings.languageCode)
        outState.putString("homePageTitle", AppSettings.searchQuery)
        outState.putString("stripePublicKey", AppSettings.lastErrorMessage)
        outState.putString("currencyCode", AppSettings.currencyCode)
        outState.putString("currencyFormat", AppSettings.currencyDisplayMode)
        outState.putLong("orderPickupEstimatedTimeInterval", AppSettings.connectTimeoutMs)
        outState.putLong("orderDropoffsEstimatedTimeInterval", AppSettings.readTimeoutMs)
        outState.putLong("trackDriverInterval", AppSettings.pollIntervalMs)
        outState.putLong("getNearDriversInterval", AppSettings.pollTimeoutMs)
        outState.putParcelableArrayList("bannersList", AppSettings.productFilters)
        outState.putParcelableArrayList("paymentGateways", AppSettings.savedCards)
        // Stored as a Gson JSON string because the bundle has no direct put for a list of Double.
        // onCreate parses it back with a matching TypeToken.
        outState.putString("predefinedPaymentValues", Gson().toJson(AppSettings.tipPresets))
        super.onSaveInstanceState(outState)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }


    /**
     * Location from the fused client goes to locationCallback, not here, so this method does
     * nothing.
     */
    override fun onLocationChanged(location: Location) {
    }

}
