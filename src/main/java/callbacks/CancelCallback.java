package callbacks;

/**
 * Tells that the user cancelled.
 */
public interface CancelCallback {
    /**
     * Called when the user cancels instead of completing the action.
     */
    void onCancel();
}
