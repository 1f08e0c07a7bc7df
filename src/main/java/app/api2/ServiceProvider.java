/*
 * Serves one of three bindings chosen by id. Ids 0 and 1 hand back the object the wrapped provider
 * yields, typed as a RetrofitOrderRepo or a RetrofitServiceRepo, and any other id builds a new
 * UserPrefs from the Context the provider yields. In every branch the module is only cast and
 * null-checked.
 */
package app.api2;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import app.prefs.UserPrefs;
import app.auth.token.RetrofitOrderRepo;
import app.auth.token.RetrofitServiceRepo;
import o0.DatabaseModule;
import app.di.RetrofitModule;

public final class ServiceProvider implements Provider {
  // Selects which binding this provider serves
  public final int id;

  public final Object module;

  public final Provider provider;

  public ServiceProvider(Object module, Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0:
        {
          // The module and the provider's result are cast to the types this id expects, so pairing
          // an id with the wrong module or provider throws ClassCastException.
          RetrofitModule retrofitModule = (RetrofitModule) module;
          RetrofitOrderRepo retrofitOrderRepo = (RetrofitOrderRepo) provider.get();
          Objects.requireNonNull(retrofitModule);
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retrofitOrderRepo, "retrofitOrderRepo");
          return retrofitOrderRepo;
        }
      case 1:
        {
          RetrofitModule retrofitModule = (RetrofitModule) module;
          RetrofitServiceRepo retrofitServiceRepo = (RetrofitServiceRepo) provider.get();
          Objects.requireNonNull(retrofitModule);
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retrofitServiceRepo, "retrofitServiceRepo");
          return retrofitServiceRepo;
        }
      default:
        {
          DatabaseModule storageModule = (DatabaseModule) module;
          Context context = (Context) provider.get();
          Objects.requireNonNull(storageModule);
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
          // Unlike the first two branches, this one creates a fresh object on each call.
          return new UserPrefs(context);
        }
    }
  }
}
