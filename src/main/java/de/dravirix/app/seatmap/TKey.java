package de.dravirix.app.seatmap;

/**
 * Optional keys of the seat map's forward tracking map: each names the "(key)" entry that
 * TrackingService adds for that user action.
 */
public enum TKey {
    SEATMAP_PRICECATEGORY("seatmap_pricecategory"),
    SEATMAP_SHOW_ALL("seatmap_show_all"),
    SEATMAP_SET_FILTER("seatmap_set_filter"),
    SEATMAP_CONTINUE("seatmap_continue"),
    GROUPTICKET_INFO("groupticket_info"),
    GROUPTICKET_OVERLAY("groupticket_overlay"),
    SELECTION_INFO("selection_info"),
    PANORAMAVIEW("panoramaview"),
    MORE_MENUE("more_menue");

    private final String value;

    TKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
