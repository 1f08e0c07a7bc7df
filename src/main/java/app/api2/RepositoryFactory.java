/*
 * Supplies a RetrofitInstance to an injection graph: each call to get pulls an ApiService,
 * UserPreferences, TokenStore, PaymentApi and Context from the providers given at construction,
 * rejects any null among them, and passes them to the RetrofitInstance constructor in that order.
 * The AppModule is only checked for null and plays no other part.
 */
package app.api2;

import android.content.Context;

import app.data.UserPreferences;

import javax.inject.Provider;

import java.util.Objects;

import app.payments.api.PaymentApi;
import app.auth.token.RetrofitInstance;
import app.di.AppModule;
import service.TokenStore;

/**
 * The raw Provider type makes get return Object, though every value it returns is a
 * RetrofitInstance.
 */
public final class RepositoryFactory implements Provider {
  public final AppModule module;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<UserPreferences> customerLocalRepoProvider;

  public final Provider<TokenStore> authLocalRepoProvider;

  public final Provider<PaymentApi> appLocalRepoProvider;

  public final Provider<Context> contextProvider;

  public RepositoryFactory(AppModule module, Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> customerLocalRepoProvider,
      Provider<TokenStore> authLocalRepoProvider, Provider<PaymentApi> appLocalRepoProvider,
      Provider<Context> contextProvider) {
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
    // All five dependencies are fetched before any null check, so every provider is invoked even
    // if an earlier one yields null.
    ApiService apiService = apiServiceProvider.get();
    UserPreferences customerLocalRepo = customerLocalRepoProvider.get();
    TokenStore authLocalRepo = authLocalRepoProvider.get();
    PaymentApi appLocalRepo = appLocalRepoProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(instance);
    // Each checkNotNullParameter throws, naming the argument, when its value is null, so a missing
    // binding fails here rather than inside RetrofitInstance.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiService, "apiService");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customerLocalRepo, "customerLocalRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authLocalRepo, "authLocalRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appLocalRepo, "appLocalRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    // A new RetrofitInstance is built on every call; nothing is cached here.
    return new RetrofitInstance(apiService, customerLocalRepo, authLocalRepo, appLocalRepo, context);
  }
}
