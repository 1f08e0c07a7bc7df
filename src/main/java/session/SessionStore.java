package session;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

/**
 * The live session over the socket: whether it is connected, and the entries kept while it runs.
 */
public final class SessionStore {
    public final Socket socket;
    /**
     * volatile, so a write from one thread is seen by other threads at once.
     */
    public volatile boolean active;
    /**
     * A plain ArrayList. Use from several threads needs outside locking.
     */
    public final List<Object> cache = new ArrayList<>();

    public SessionStore(Socket socket) {
        this.socket = socket;
    }
}
