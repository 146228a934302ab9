/*
 * One concurrent map holds both entry kinds under plain string keys, so a section and a navigation
 * entry with the same key replace each other; each getter returns null when the key holds the
 * other kind.
 */
package de.dravirix.app.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.model.SectionCacheEntry;
import de.dravirix.app.services.InAppNavigationCacheEntry;

/**
 * The in-memory cache of loaded sections (by url) and of pending in-app navigation events (by
 * key).
 */
@Singleton
public class CrunchifyInMemoryCache {

    private final Map<String, Object> entries = new ConcurrentHashMap<>();

    @Inject
    public CrunchifyInMemoryCache() {
    }

    /**
     * ConcurrentHashMap throws on a null key or a null entry.
     */
    public void put(String key, SectionCacheEntry entry) {
        entries.put(key, entry);
    }

    public void put(String key, InAppNavigationCacheEntry entry) {
        entries.put(key, entry);
    }

    public SectionCacheEntry get(String key) {
        Object value = entries.get(key);
        // The instanceof check turns a missing or mismatched entry into null instead of a failed
        // cast.
        return value instanceof SectionCacheEntry ? (SectionCacheEntry) value : null;
    }

    public InAppNavigationCacheEntry getInAppNavigationEventList(String key) {
        Object value = entries.get(key);
        return value instanceof InAppNavigationCacheEntry ? (InAppNavigationCacheEntry) value : null;
    }

    public void remove(String key) {
        entries.remove(key);
    }

    public void clear() {
        entries.clear();
    }
}
