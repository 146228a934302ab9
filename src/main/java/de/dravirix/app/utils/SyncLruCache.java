/*
 * A bounded cache over an access-ordered LinkedHashMap, with every method locked on the instance.
 */
package de.dravirix.app.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** A thread-safe cache that drops its least recently used entry beyond its size. */
public class SyncLruCache<K, V> {

    private final Map<K, V> map;

    public SyncLruCache(final int maxSize) {
        // Access order makes get move an entry to the end, so even reads change the map and need
        // the lock. Example with maxSize 2: put a, put b, get a, put c evicts b.
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Checked after each insertion; with maxSize 0 every new entry is dropped at once.
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized int size() {
        return map.size();
    }
}
