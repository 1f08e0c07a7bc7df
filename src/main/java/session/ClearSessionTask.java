package session;

/**
 * Ends the live session: disconnects the socket and marks the session inactive.
 */
public final class ClearSessionTask implements Runnable {
    public final SessionStore store;

    public ClearSessionTask(SessionStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // The flag goes false only after disconnect has been requested.
        store.socket.disconnect();
        store.active = false;
    }
}
