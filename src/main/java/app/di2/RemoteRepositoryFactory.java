/*
 * Builds a session state controller each time get() is called, taking one fresh value from each of
 * five injected providers. The socket provider's value is first wrapped in a new
 * session.SessionStore, and the other four values go straight into the controller constructor in a
 * fixed order.
 */
package app.di2;

import android.content.Context;

import app.data.UserPreferences;
import app.payments.api.PaymentApi;

import io.socket.client.Socket;

import javax.inject.Provider;

import sessioncontrol.SessionStateController;

import service.TokenStore;

public final class RemoteRepositoryFactory implements Provider {

    public final RepositoryModule module;
    public final Provider<Socket> socket;
    public final Provider<UserPreferences> customerLocalRepo;
    public final Provider<PaymentApi> appLocalRepo;
    public final Provider<TokenStore> authLocalRepo;
    public final Provider<Context> context;

    /**
     * Stores the providers without calling them, so no socket, store or context is obtained until
     * get() runs.
     */
    public RemoteRepositoryFactory(
            RepositoryModule module,
            Provider<Socket> socket,
            Provider<UserPreferences> customerLocalRepo,
            Provider<PaymentApi> appLocalRepo,
            Provider<TokenStore> authLocalRepo,
            Provider<Context> context
    ) {
        this.module = module;
        this.socket = socket;
        this.customerLocalRepo = customerLocalRepo;
        this.appLocalRepo = appLocalRepo;
        this.authLocalRepo = authLocalRepo;
        this.context = context;
    }

    @Override
    public Object get() {
        // Each call builds a new controller and a new SessionStore rather than reusing one, so any
        // caching must happen in the provider that wraps this factory.
        return new SessionStateController(
                new session.SessionStore(socket.get()),
                customerLocalRepo.get(),
                appLocalRepo.get(),
                authLocalRepo.get(),
                context.get()
        );
    }
}
