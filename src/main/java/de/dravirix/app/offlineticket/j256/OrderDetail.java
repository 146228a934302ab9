/*
 * Maps one order-detail row, the parent that seat, content and image rows point to through
 * orderDetailId; OfflineTicketOrderDetailDAO selects these rows by orderId, eventId or eventDate.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DatabaseField;

/** An order of the offline tickets: order, event and its date. (offline-ticket database, deprecated). */
public class OrderDetail {

    /**
     * Set by the database on insert; child rows store this value as orderDetailId, held in a long
     * column there while this field is an int.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long orderId;
    @DatabaseField
    private long eventId;
    @DatabaseField
    private String eventName;
    /**
     * getFutureOrderDetail compares this with the current time, so a row with no date never counts
     * as a future one.
     */
    @DatabaseField
    private java.util.Date eventDate;

    public int getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public java.util.Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(java.util.Date eventDate) {
        this.eventDate = eventDate;
    }
}
