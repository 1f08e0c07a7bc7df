/*
 * Called on crop confirm after the bitmap result and before the done listener.
 */
package gallery;

public interface OnCloseListener {
    void onClose();
}
