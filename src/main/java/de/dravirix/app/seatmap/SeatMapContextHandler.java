package de.dravirix.app.seatmap;

import java.util.Map;

/** The seat map screen as the seat map services see it: where the map data lives and its access token. */
public interface SeatMapContextHandler {

    /** The base URL of the seat map data (it carries the access token). */
    String getBaseUrl();

    /** Where a new base URL (a new token) is asked for. */
    String getRefreshUrl();

    /** When the token of the base URL expires (millis), or null when unknown. */
    Long getExpiryTime();

    /** Takes a refreshed base URL and its expiry; null values leave the current ones. */
    void setRefreshedTokenData(String baseURL, Long expiryTime);

    /** The stored hands-on data of the event (posted with the initial request), never null. */
    Map<String, Object> getHandsonDTO();
}
