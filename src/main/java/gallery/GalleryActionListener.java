/*
 * Callbacks from the gallery grid: camera tile, gallery tile, or a chosen image string.
 */
package gallery;

public interface GalleryActionListener {
    void onCameraClick();

    void onGalleryClick();

    void onImageClick(String str);
}
