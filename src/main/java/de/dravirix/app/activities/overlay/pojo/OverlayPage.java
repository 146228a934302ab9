/*
 * Holds one overlay page as Gson fills it: headline, text, image URL, content URL and a tracking
 * map, each read and written only through plain getters and setters. No code here chooses between
 * imageURL and contentURL; both can be set at the same time.
 */
package de.dravirix.app.activities.overlay.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A page of an overlay: headline, text, image or a content URL shown instead, and page tracking. */
public class OverlayPage implements Serializable {

    private String headline;
    private String text;
    private String imageURL;
    private String contentURL;
    private HashMap<String, Object> pageTracking;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public Map<String, Object> getPageTracking() {
        return pageTracking;
    }

    /**
     * Copies the given map into a new HashMap, so the caller's map can change later without
     * touching this page; null stays null. getPageTracking returns this stored copy, not a further
     * copy.
     */
    public void setPageTracking(Map<String, Object> pageTracking) {
        this.pageTracking = pageTracking != null ? new HashMap<>(pageTracking) : null;
    }
}
