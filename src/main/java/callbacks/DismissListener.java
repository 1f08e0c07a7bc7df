/*
 * Callback with one no-argument method invoked on dismissal.
 */
package callbacks;

public interface DismissListener {
    void onDismissed();
}
