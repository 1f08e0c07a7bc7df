/*
 * Builds a new SplashUseCase from six injected providers each time get() is called. The first four
 * dependencies are resolved right away inside get(). The SessionCallback and RequestExecutor
 * providers are passed in wrapped, so the use case obtains those only when it asks for them.
 */
package app.start.splash;

import app.data.UserPreferences;

import app.socket.handlers.RequestExecutor;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import payments.SessionCallback;
import app.payments.api.PaymentApi;
import app.payments.api.RemoteDataSource;

import service.TokenStore;

public final class RepoHolderFactory implements Provider {
    public final Provider<UserPreferences> repoProviderA;
    public final Provider<RemoteDataSource> repoProviderB;
    public final Provider<PaymentApi> repoProviderC;
    public final Provider<TokenStore> repoProviderD;
    public final Provider<SessionCallback> repoProviderE;
    public final Provider<RequestExecutor> repoProviderF;

    public RepoHolderFactory(Provider<UserPreferences> userPreferencesProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<PaymentApi> appLocalRepoProvider, Provider<TokenStore> tokenStoreProvider, Provider<SessionCallback> rtpRepoProvider, Provider<RequestExecutor> eventRouterProvider) {
        this.repoProviderA = userPreferencesProvider;
        this.repoProviderB = remoteDataSourceProvider;
        this.repoProviderC = appLocalRepoProvider;
        this.repoProviderD = tokenStoreProvider;
        this.repoProviderE = rtpRepoProvider;
        this.repoProviderF = eventRouterProvider;
    }

    @Override // inject.Provider
    public Object get() {
        // DoubleCheck.provider wraps each of the last two providers: the first get() on a wrapper
        // creates the instance, and later calls return that same one. A fresh wrapper is made for
        // every SplashUseCase.
        return new SplashUseCase(this.repoProviderA.get(), this.repoProviderB.get(), this.repoProviderC.get(), this.repoProviderD.get(), DoubleCheck.provider(this.repoProviderE), DoubleCheck.provider(this.repoProviderF));
    }
}
