package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;

/** Whether the push registration must move from C2DM to GCM (one row). */
public class C2dmGcmUpdate {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private boolean c2dmGcmUpdate;

    public int getId() {
        return id;
    }

    public boolean isC2dmGcmUpdate() {
        return c2dmGcmUpdate;
    }

    public void setC2dmGcmUpdate(boolean c2dmGcmUpdate) {
        this.c2dmGcmUpdate = c2dmGcmUpdate;
    }
}
