package callbacks;

import presenter.MapPresenter;

/**
 * What the main activity does for the map and the screens over it. The activity is the map's
 * presenter: each map event is turned into one of these calls.
 */
public interface MainCallbacks extends MapPresenter {
    void animatePickupPin();

    void refreshFragmentsAfterChange();

    void navigateFromSplash();

    void showMapLoadError(String errorMessage);

    void refreshMap();

    /**
     * Left to each implementer; only the other camera events have defaults.
     */
    @Override
    void onCameraMove();

    /** The map object is there: its camera listeners are attached. */
    @Override
    default void onMapAttached() {
        refreshMap();
    }

    /** The map is ready: the app leaves the splash screen. */
    @Override
    default void onMapReady() {
        navigateFromSplash();
    }

    /** The camera has settled: the screens read the new centre and drop their pin. */
    @Override
    default void onCameraIdle() {
        refreshFragmentsAfterChange();
    }

    @Override
    default void onCameraMoveStarted() {
        animatePickupPin();
    }
}
