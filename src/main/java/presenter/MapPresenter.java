package presenter;

/**
 * Receives the events of the map fragment (Google or Mapbox) shown under the screens.
 */
public interface MapPresenter {
    /** The map object has been obtained; the camera listeners can be attached. */
    void onMapAttached();

    /** The map is ready to take markers and camera moves. */
    void onMapReady();

    /**
     * The map reports camera changes in order: move started, then move, then idle once the camera
     * settles.
     */
    void onCameraIdle();

    void onCameraMove();

    void onCameraMoveStarted();

    /** The map could not be loaded. */
    void showMapLoadError(String errorMessage);
}
