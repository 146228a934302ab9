package de.dravirix.app.seatmap.view;

import de.dravirix.app.seatmap.model.PriceCategory;

/** Takes the price category filter; null shows all categories. */
public interface IPKSelector {
    void setPKFilter(PriceCategory priceCategory);
}
