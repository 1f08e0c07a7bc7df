package app.di2;

/**
 * Dagger module of the network bindings (OkHttp client, Retrofit, ApiService). Its provide methods
 * were inlined into the factories that take it (app.email.usecase.ServiceProvider id 4), which only
 * check that the module is there.
 */
public final class NetworkModule {
}
