/*
 * Holds one thread-safe map from string keys to objects, created empty and exposed as a public
 * field.
 */
package app.cache;

import app.di.AppComponent;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {
    
    public final ConcurrentHashMap<String, Object> listeners;

    public ConcurrentCache(AppComponent component) {
        super();
        listeners = new ConcurrentHashMap<String, Object>();
    }
}
