/*
 * Session callback that toggles a shared session store: clearing empties its cache and hands a
 * clear task to the socket event thread only while the session is active, and restoring hands over
 * a restore task only while it is inactive.
 */
package sessioncontrol;

import android.content.Context;

import app.data.UserPreferences;
import app.payments.api.PaymentApi;
import payments.SessionCallback;
import service.TokenStore;
import session.ClearSessionTask;
import session.RestoreSessionTask;
import session.SessionStore;
import io.socket.thread.EventThread;

import java.util.Objects;

public final class SessionStateController implements SessionCallback {
    public final SessionStore sessionState;
    public final UserPreferences cacheStore;
    public final PaymentApi orderStore;
    public final TokenStore eventStore;

    public SessionStateController(SessionStore sessionState, UserPreferences cacheStore, PaymentApi orderStore,
                                 TokenStore eventStore, Context context) {
        this.sessionState = sessionState;
        this.cacheStore = cacheStore;
        this.orderStore = orderStore;
        this.eventStore = eventStore;
    }

    @Override
    public void clearSession() {

        if (sessionState.active) {
            // The cache is cleared on the calling thread, before the clear task is handed to the
            // event thread.
            sessionState.cache.clear();
            SessionStore sessionState = this.sessionState;
            Objects.requireNonNull(sessionState);
            EventThread.exec(new ClearSessionTask(sessionState));
        }
    }

    @Override
    public void restoreSession() {

        // The active flag is checked on the caller's thread, and the restore work is passed to
        // EventThread.exec.
        if (!sessionState.active) {
            SessionStore sessionState = this.sessionState;
            Objects.requireNonNull(sessionState);
            EventThread.exec(new RestoreSessionTask(sessionState));
        }
    }
}
