package de.dravirix.app.seatmap.model;

import java.util.ArrayList;
import java.util.List;

/** Seats of a row that sit side by side without an aisle, in their order along the row. */
public class Group {
    private final String id;
    private final List<Seat> seats = new ArrayList<>();

    public Group(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<Seat> getSeats() {
        return seats;
    }
}
