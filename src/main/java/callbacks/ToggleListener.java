/*
 * Callback that receives the new checked state of a toggle.
 */
package callbacks;

public interface ToggleListener {
    void onToggled(boolean checked);
}
