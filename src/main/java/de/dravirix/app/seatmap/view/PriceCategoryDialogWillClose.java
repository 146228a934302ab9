package de.dravirix.app.seatmap.view;

/** Told when the price category dialog has closed. */
public interface PriceCategoryDialogWillClose {
    void priceCategoryWillClose();
}
