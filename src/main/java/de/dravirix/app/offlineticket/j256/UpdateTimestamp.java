package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DatabaseField;

/** When the offline tickets were last updated. (offline-ticket database, deprecated). */
public class UpdateTimestamp {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long timestamp;

    public int getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
