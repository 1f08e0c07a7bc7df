/*
 * Called last on crop confirm, just before the crop dialog is dismissed.
 */
package gallery;

public interface OnDoneListener {
    void onDone();
}
