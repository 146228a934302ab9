/*
 * Models a standing area as a single selectable. Its capacity and price category are fixed at
 * construction; the only state that changes is the count of places the user already holds. Both
 * selectability and the group step come from the price category.
 */
package de.dravirix.app.seatmap.model;

import android.graphics.RectF;

/** A standing area: one selectable with a number of free places (stances) and its map bounds. */
public class GeneralAdmissionArea implements Selectable {
    private final String id;
    private final String name;
    private final RectF bounds;
    private final PriceCategory priceCategory;
    private final String holds;
    private final int freeStances;
    private int selectedSeats;

    public GeneralAdmissionArea(String id, String name, RectF bounds, PriceCategory priceCategory, String holds, int freeStances) {
        this.id = id;
        this.name = name;
        this.bounds = bounds;
        this.priceCategory = priceCategory;
        this.holds = holds;
        this.freeStances = freeStances;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RectF getBounds() {
        return bounds;
    }

    @Override
    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    @Override
    public int getRowRule() {
        // Gives the groupBy step of the category's group rule, e.g. 2 when tickets go in pairs.
        // Gives -1 when there is no category or no rule, the same as Seat.
        GroupTicketRule rule = priceCategory != null ? priceCategory.getGroupTicketRule() : null;
        return rule != null ? rule.getGroupBy() : -1;
    }

    @Override
    public String getHolds() {
        return holds;
    }

    public int getFreeStances() {
        return freeStances;
    }

    /** Places already held by the user from an earlier selection. */
    public int getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(int selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    /**
     * Adds one held place, with no check against freeStances.
     */
    public void incrementSelectedSeats() {
        selectedSeats++;
    }

    public boolean isSelectable() {
        // With freeStances at 0 the area cannot be selected even if its category is available;
        // selectedSeats plays no part in this check.
        return priceCategory != null && priceCategory.isAvailable() && freeStances > 0;
    }
}
