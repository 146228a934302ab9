/*
 * Holds one bottom-navigation tab's settings, built by fromMap from a map of values: the root and
 * error section URLs, type, title, icon name, address, and the preLoad and disabled flags. All of
 * these are final and fixed at creation. Only itemId can change; BottomNavigationComponent uses it
 * as the menu item's id and order. Every field is a String, boolean or int, so the class is
 * Serializable without further work.
 */
package de.dravirix.app.components.bottomNavigation;

import java.io.Serializable;
import java.util.Map;

import de.dravirix.app.utils.Type;

/**
 * One tab of the bottom navigation, from the "tabs" binding: the section URL it shows, the page to
 * show when that fails, its type (e.g. "explorefeedtab", "myTicketsTab"), title and icon.
 */
public class TabInfo implements Serializable {

    private final String rootUrl;
    private final String errorUrl;
    private final String type;
    private final String title;
    private final String icon;
    private final String address;
    private final boolean preLoad;
    private final boolean disabled;
    /**
     * Zero until setItemId runs; it must be set before the tab goes into the menu.
     */
    private int itemId;

    public TabInfo(String rootUrl, String errorUrl, String type, String title, String icon, String address,
                   boolean preLoad, boolean disabled) {
        this.rootUrl = rootUrl;
        this.errorUrl = errorUrl;
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.address = address;
        this.preLoad = preLoad;
        this.disabled = disabled;
    }

    /**
     * Each value goes through Type.asString or Type.asBool, and absent flags fall back to false.
     */
    public static TabInfo fromMap(Map<String, Object> map) {
        return new TabInfo(
            Type.asString(map.get("rootUrl")),
            Type.asString(map.get("errorUrl")),
            Type.asString(map.get("type")),
            Type.asString(map.get("title")),
            Type.asString(map.get("icon")),
            Type.asString(map.get("address")),
            Type.asBool(map.get("preLoad"), false),
            Type.asBool(map.get("disabled"), false));
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    /** The name a SwitchBottomNavTabEvent selects this tab by. */
    public String getAddress() {
        return address;
    }

    public boolean isPreLoad() {
        return preLoad;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        // Shows only itemId, type, title and rootUrl, for example "TabInfo{2, explorefeedtab,
        // Feed, null}".
        return "TabInfo{" + itemId + ", " + type + ", " + title + ", " + rootUrl + "}";
    }
}
