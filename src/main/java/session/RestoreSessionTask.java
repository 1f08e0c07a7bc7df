package session;

/**
 * Brings the live session back: connects the socket and marks the session active.
 */
public final class RestoreSessionTask implements Runnable {
    public final SessionStore store;

    public RestoreSessionTask(SessionStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        store.socket.connect();
        // The flag goes true when connect is called. The socket.io connect returns before the link
        // is up.
        store.active = true;
    }
}
