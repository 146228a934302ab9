/*
 * A seat whose position, price category, holds and free flag are set at construction; only the
 * selected flag changes later. isSelectable combines these flags with the category's availability.
 * SeatMap finds seats by id by walking block, row and group.
 */
package de.dravirix.app.seatmap.model;

/** A seat at map position x/y (its centre). Free seats can be selected; selected ones are already held. */
public class Seat implements Selectable {
    private String id;
    private float x;
    private float y;
    private PriceCategory priceCategory;
    private String holds;
    private boolean free;
    private boolean selected;

    public Seat(String id, float x, float y, PriceCategory priceCategory, String holds, boolean free) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.priceCategory = priceCategory;
        this.holds = holds;
        this.free = free;
    }

    @Override
    public String getId() {
        return id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    @Override
    public int getRowRule() {
        GroupTicketRule rule = priceCategory != null ? priceCategory.getGroupTicketRule() : null;
        // Gives -1 when there is no category or no group rule, otherwise the rule's groupBy step.
        return rule != null ? rule.getGroupBy() : -1;
    }

    @Override
    public String getHolds() {
        return holds;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Free, not held already, and in an available price category. */
    public boolean isSelectable() {
        // A free seat that is already selected gives false, and so does a free seat whose category
        // was marked unavailable.
        return free && !selected && priceCategory != null && priceCategory.isAvailable();
    }

    @Override
    public String toString() {
        // Shows only the id, e.g. "Seat{s12}".
        return "Seat{" + id + "}";
    }
}
