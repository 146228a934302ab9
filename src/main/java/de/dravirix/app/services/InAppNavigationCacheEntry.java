package de.dravirix.app.services;

import java.util.List;

/** Navigation events kept for a page that runs them once it is shown. */
public class InAppNavigationCacheEntry {

    public final List<InAppNavigatorService.InAppNavigatorEvent> inAppNavigatorEventList;

    public InAppNavigationCacheEntry(List<InAppNavigatorService.InAppNavigatorEvent> inAppNavigatorEventList) {
        this.inAppNavigatorEventList = inAppNavigatorEventList;
    }
}
