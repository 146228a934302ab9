/*
 * Maps one fan-ticket image row through OrmLite, linked to its OrderDetail by orderDetailId and
 * holding the image as bytes.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/** The fan-ticket image of an offline ticket. (offline-ticket database, deprecated). */
public class OfflineContentFanticketImage {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long orderDetailId;
    /**
     * BYTE_ARRAY makes OrmLite store the array as a binary column rather than a serialized object.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] image;

    public int getId() {
        return id;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
