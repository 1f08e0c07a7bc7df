package app.api2;

import android.content.Context;

import app.data.UserPreferences;

import eh.a_2;

import java.util.Objects;

import app.payments.api.PaymentApi;
import repo.RepoApi;
import service.TokenStore;

/**
 * Builds a new RepoApi on every get() call from whatever each provider supplies at that moment.
 */
public final class RepositoryFactory implements a_2 {
  public final AppModule module;

  public final a_2<ApiService> apiServiceProvider;

  public final a_2<UserPreferences> customerLocalRepoProvider;

  public final a_2<TokenStore> authLocalRepoProvider;

  public final a_2<PaymentApi> appLocalRepoProvider;

  public final a_2<Context> contextProvider;

  public RepositoryFactory(AppModule module, a_2<ApiService> apiServiceProvider,
      a_2<UserPreferences> customerLocalRepoProvider,
      a_2<TokenStore> authLocalRepoProvider, a_2<PaymentApi> appLocalRepoProvider,
      a_2<Context> contextProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.customerLocalRepoProvider = customerLocalRepoProvider;
    this.authLocalRepoProvider = authLocalRepoProvider;
    this.appLocalRepoProvider = appLocalRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    // All providers are queried before any check runs, so a provider that throws stops the build
    // before the module is inspected.
    ApiService apiService = apiServiceProvider.get();
    UserPreferences customerLocalRepo = customerLocalRepoProvider.get();
    TokenStore authLocalRepo = authLocalRepoProvider.get();
    PaymentApi appLocalRepo = appLocalRepoProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(instance);
    ph.k_2.e(apiService, "apiService");
    ph.k_2.e(customerLocalRepo, "customerLocalRepo");
    ph.k_2.e(authLocalRepo, "authLocalRepo");
    ph.k_2.e(appLocalRepo, "appLocalRepo");
    ph.k_2.e(context, "context");
    // The PaymentApi from appLocalRepoProvider fills RepoApi's fourth argument, and the argument
    // order must follow the RepoApi constructor.
    return new RepoApi(apiService, customerLocalRepo, authLocalRepo, appLocalRepo, context);
  }
}
