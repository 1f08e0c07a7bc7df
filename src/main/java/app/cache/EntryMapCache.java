/*
 * Holds one HashMap from string keys to cache entries, created empty and exposed directly.
 */
package app.cache;

import callbacks.CacheEntry;

import java.util.HashMap;

public final class EntryMapCache {
    
    public final HashMap<String, CacheEntry> entries;
    
	public EntryMapCache() {
        super();
        entries = new HashMap<String, CacheEntry>();
    }
}
