package app.socket;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import io.socket.client.IO;
import io.socket.client.Socket;
import service.TokenStore;

/**
 * Builds the socket.io client of the server's live events (orders, chat). The system property
 * app.socketUrl points it at another server (e.g. the stand-in); the placeholder host is the
 * default. The socket is only created here: the RtpRepository connects it, and it reconnects by
 * itself after a drop. It sends the same bearer header as the REST calls.
 */
public final class SocketProvider implements Provider<Socket> {
    public final TokenStore authLocalRepo;

    public SocketProvider(TokenStore authLocalRepo) {
        this.authLocalRepo = authLocalRepo;
    }

    @Override
    public Socket get() {
        IO.Options options = new IO.Options();
        // Lets the client reconnect by itself after a drop, without a new socket being built.
        options.reconnection = true;
        Map<String, List<String>> headers = new HashMap<>();
        // The token is read once, when the socket is built; a later token change reaches only a
        // socket from a later get call.
        headers.put("authorization", Collections.singletonList("Bearer " + authLocalRepo.getRefreshToken()));
        options.extraHeaders = headers;
        try {
            return IO.socket(System.getProperty("app.socketUrl", "https://rest.app.example"), options);
        } catch (URISyntaxException e) {
            // Provider.get cannot throw a checked exception, so a malformed URL surfaces as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
