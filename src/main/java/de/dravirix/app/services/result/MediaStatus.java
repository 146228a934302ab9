package de.dravirix.app.services.result;

/** The result of an artist sync from the device's media library, with the text to show. */
public class MediaStatus {

    private final String updateText;

    public MediaStatus(String updateText) {
        this.updateText = updateText;
    }

    public String getUpdateText() {
        return updateText;
    }
}
