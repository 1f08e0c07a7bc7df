package app.di;

/**
 * Dagger module of the repository bindings (the Retrofit*Repo implementations). Its provide methods were inlined into the factories
 * that take it, which only check that the module is there.
 */
public final class RetrofitModule {
}
