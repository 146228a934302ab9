/*
 * Holds the cache data of a loaded section: the URL and post map it was requested with, its expiry
 * time and a no-cache flag. Only noCache can change after construction, and only from false to
 * true, through setNoCache.
 */
package de.dravirix.app.model;

import java.io.Serializable;
import java.util.Map;

/** Cache data of a loaded section: its request url and post map, its expiry, and no-cache. */
public class SectionCacheInfo implements Serializable {

    private final String cacheUrl;
    private final Map<String, Integer> postMap;
    /**
     * An absolute time in ms; SectionCacheEntry compares it with System.currentTimeMillis.
     */
    private final long expires;
    private boolean noCache;

    public SectionCacheInfo(String cacheUrl, Map<String, Integer> postMap, long expires, boolean noCache) {
        this.cacheUrl = cacheUrl;
        this.postMap = postMap;
        this.expires = expires;
        this.noCache = noCache;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public Map<String, Integer> getPostMap() {
        return postMap;
    }

    public long getExpires() {
        return expires;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public void setNoCache() {
        this.noCache = true;
    }
}
