/*
 * Callback with one no-argument method invoked on cancellation.
 */
package callbacks;

public interface CancelListener {
    void onCancelled();
}
