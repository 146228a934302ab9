package de.dravirix.app.seatmap.model;

/** Result of checking a selection against the map's rules. NEUTRAL: nothing checked yet. */
public enum SeatMapSelectionError {
    NONE,
    NEUTRAL,
    ROW_RULE_HINT,
    NOT_ENOUGH_STANCES,
    JACKET_SEAT_RULE_VIOLATED,
    ARMAGEDDON_RULE_VIOLATED,
    DIFFERENT_PRICE_CATEGORY
}
