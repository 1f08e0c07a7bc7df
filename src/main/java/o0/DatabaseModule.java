package o0;

/**
 * Dagger module of the local storage bindings (the "userData" preferences). Its provide methods were
 * inlined into the factories that take it (app.api2.ServiceProvider), which only check that the
 * module is there.
 */
public final class DatabaseModule {
}
