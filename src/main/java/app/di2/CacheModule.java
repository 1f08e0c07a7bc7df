package app.di2;

/**
 * Dagger module of the cache bindings (EntryMapCache). Its provide methods were inlined into the factories
 * that take it, which only check that the module is there.
 */
public final class CacheModule {
}
