package de.dravirix.app.seatmap.model;

/** What a tap on the map can select: a seat, a general admission area or a block. */
public interface Selectable {

    String getId();

    /** Null for a block, which only leads to its area. */
    PriceCategory getPriceCategory();

    /** Group size the price category's group ticket rule asks for, or -1 without such a rule. */
    int getRowRule();

    /** Holds the seat is sold under, handed on with the selection; may be null. */
    String getHolds();
}
