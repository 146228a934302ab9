package de.dravirix.app.seatmap.mgmodel;

/**
 * The "seatmapInitial" entry of the initial seat map data: the event, the area to show first, the
 * base URL (with its access token) the map data is read from, where the token is renewed, the
 * ticket counts of the number slider and the hands-on URL the selection is posted to.
 */
public class MgSeatmapInitialData {
    private double eventSeriesId;
    private double eventId;
    private String areaId;
    private String venueName;
    private String affiliate;
    private String seatmapBaseUrl;
    private String refreshUrl;
    private Long expiryTime;
    private String handsonUrl;
    private String popupText;
    private int selected;
    private MgSelection selection;

    public double getEventSeriesId() {
        return eventSeriesId;
    }

    public double getEventId() {
        return eventId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public String getSeatmapBaseUrl() {
        return seatmapBaseUrl;
    }

    public void setSeatmapBaseUrl(String seatmapBaseUrl) {
        this.seatmapBaseUrl = seatmapBaseUrl;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getHandsonUrl() {
        return handsonUrl;
    }

    public String getPopupText() {
        return popupText;
    }

    /** Index of the preselected value of the selection. */
    public int getSelected() {
        return selected;
    }

    public MgSelection getSelection() {
        return selection;
    }
}
