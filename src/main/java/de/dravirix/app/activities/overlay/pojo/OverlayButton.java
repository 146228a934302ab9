/*
 * Holds one overlay button as Gson fills it: text, in-app link and a tracking map, each read and
 * written only through plain getters and setters.
 */
package de.dravirix.app.activities.overlay.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A button of an overlay: its text, the in-app link it opens and its click tracking. */
public class OverlayButton implements Serializable {

    private String text;
    private String inAppLink;
    private HashMap<String, Object> clickTracking;

    public OverlayButton() {
    }

    public OverlayButton(String text, String inAppLink) {
        this.text = text;
        this.inAppLink = inAppLink;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInAppLink() {
        return inAppLink;
    }

    public void setInAppLink(String inAppLink) {
        this.inAppLink = inAppLink;
    }

    public Map<String, Object> getClickTracking() {
        return clickTracking;
    }

    /**
     * Copies the given map into a new HashMap, so later changes to the caller's map do not reach
     * this button; null stays null. The getter returns the stored copy itself, so edits through it
     * do change the button.
     */
    public void setClickTracking(Map<String, Object> clickTracking) {
        this.clickTracking = clickTracking != null ? new HashMap<>(clickTracking) : null;
    }
}
