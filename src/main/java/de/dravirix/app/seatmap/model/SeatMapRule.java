package de.dravirix.app.seatmap.model;

/**
 * Gap rule of an event. JACKET_SEAT: a selection may not leave a single free seat between it and
 * another taken seat or the row end. ARMAGEDDON: a selection may leave no free gap at all on a side
 * where the row is taken or ends, so it must close up to its neighbours.
 */
public enum SeatMapRule {
    NONE,
    JACKET_SEAT,
    ARMAGEDDON
}
