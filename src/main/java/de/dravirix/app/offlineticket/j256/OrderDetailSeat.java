/*
 * Maps one seat row belonging to an OrderDetail, with the seat described as free text.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DatabaseField;

/** A seat of an offline-ticket order. (offline-ticket database, deprecated). */
public class OrderDetailSeat {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Must hold the parent's id before insert; deleting that parent through
     * OfflineTicketOrderDetailDAO removes rows carrying the same value.
     */
    @DatabaseField
    private long orderDetailId;
    @DatabaseField
    private String seatInfo;

    public int getId() {
        return id;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }
}
