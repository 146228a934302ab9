package de.dravirix.app.seatmap.model;

/**
 * Gap rule of an event, checked within a seat group. JACKET_SEAT: a selection may not leave a
 * single free seat between it and a taken seat or the group's end. ARMAGEDDON: a selection must
 * close up to a taken seat or the group's end on at least one side.
 */
public enum SeatMapRule {
    NONE,
    JACKET_SEAT,
    ARMAGEDDON
}
