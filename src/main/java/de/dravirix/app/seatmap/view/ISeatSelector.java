package de.dravirix.app.seatmap.view;

/** Takes the ticket count chosen in the seat map's number slider. */
public interface ISeatSelector {
    void setSeat(int count);
}
