package de.dravirix.app.seatmap.model;

import java.io.Serializable;

/** The view from a seat: a 360° panorama or a picture, at a URL. */
public class ViewInfo implements Serializable {

    /** The order is the one the seat info data numbers the types by. */
    public enum ViewInfoType {
        PICTURE,
        PANORAMA
    }

    private ViewInfoType type;
    private String url;

    public ViewInfoType getType() {
        return type;
    }

    public void setType(ViewInfoType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
