package mapactions

import app.delivery.client.features.MainActivity.View.MainActivity
import app.prefs.PeriodicTask
import java.util.concurrent.TimeUnit

/**
 * The map-load timeout: once MAP_LOAD_TIMEOUT units have passed after the map fragment was added,
 * a map that is still not ready sends the app to the splash failure screen. It fires once.
 */
class MapLoadTimer(private val activity: MainActivity, timeUnit: TimeUnit) :
    PeriodicTask(MAP_LOAD_TIMEOUT, MAP_LOAD_TIMEOUT, timeUnit) {

    override fun onTick() {
        // Cancelling first makes the task fire only once, although PeriodicTask repeats.
        cancel()
        // A null map fragment counts as not ready.
        if (activity.mapFragment?.isMapReady != true) {
            activity.showMapLoadError("")
        }
    }

    companion object {
        /**
         * With TimeUnit.SECONDS this is 30 seconds.
         */
        const val MAP_LOAD_TIMEOUT = 30L
    }
}
