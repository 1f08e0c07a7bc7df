/*
 * Callback that receives a boolean each time visibility changes.
 */
package layout;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visible);
}
