package payments;

/**
 * Session lifecycle calls: end the live session or bring it back.
 */
public interface SessionCallback {
    /**
     * clearSession and restoreSession undo each other's effect.
     */
    void clearSession();

    void restoreSession();
}
