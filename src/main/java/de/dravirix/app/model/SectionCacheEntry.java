package de.dravirix.app.model;

import de.dravirix.app.services.StateService;

/**
 * A cached, expanded section. It stays valid until its "Expires" time, while its cache info
 * allows caching, and as long as the state's cache-bust token has not changed.
 */
public class SectionCacheEntry {

    public final Section section;
    private final StateService stateService;
    private final String cacheBustToken;

    /** Without a state service the entry is a page kept for its activity: valid until removed. */
    public SectionCacheEntry(Section section, StateService stateService) {
        this.section = section;
        this.stateService = stateService;
        this.cacheBustToken = stateService == null ? null : stateService.getCacheBustToken();
    }

    public boolean isValid() {
        if (stateService == null) {
            return section != null;
        }
        SectionCacheInfo info = section.getCacheInfo();
        if (info == null || info.isNoCache()) {
            return false;
        }
        String token = stateService.getCacheBustToken();
        if (token == null ? cacheBustToken != null : !token.equals(cacheBustToken)) {
            return false;
        }
        return info.getExpires() > System.currentTimeMillis();
    }
}
