package de.dravirix.app.activities.overlay.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A campaign overlay from the backend (Gson): its pages and up to three buttons. */
public class Overlay implements Serializable {

    private String id;
    private OverlayPage[] pages;
    /** The backend names it "actionButton" (as the overlay SDK reads it). */
    @SerializedName("actionButton")
    private OverlayButton okButton;
    private OverlayButton secondaryButton;
    private OverlayButton cancelButton;
    private java.util.HashMap<String, Object> clickTracking;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OverlayPage[] getPages() {
        return pages;
    }

    public void setPages(OverlayPage[] pages) {
        this.pages = pages;
    }

    public OverlayButton getOkButton() {
        return okButton;
    }

    public void setOkButton(OverlayButton okButton) {
        this.okButton = okButton;
    }

    public OverlayButton getSecondaryButton() {
        return secondaryButton;
    }

    public void setSecondaryButton(OverlayButton secondaryButton) {
        this.secondaryButton = secondaryButton;
    }

    /** May be null: an overlay without a close button. */
    public OverlayButton getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(OverlayButton cancelButton) {
        this.cancelButton = cancelButton;
    }

    /** Tracking of a tap outside the overlay's frame. */
    public java.util.Map<String, Object> getClickTracking() {
        return clickTracking;
    }

    public void setClickTracking(java.util.Map<String, Object> clickTracking) {
        this.clickTracking = clickTracking != null ? new java.util.HashMap<>(clickTracking) : null;
    }
}
