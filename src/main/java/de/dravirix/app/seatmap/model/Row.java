/*
 * A row of a block. Its id and name are fixed; its groups list starts empty and is filled by
 * callers through getGroups, which returns the live list. SeatMap searches for seats through these
 * groups in list order.
 */
package de.dravirix.app.seatmap.model;

import java.util.ArrayList;
import java.util.List;

/** A row of a block, made of seat groups. */
public class Row {
    private final String id;
    private final String name;
    private final List<Group> groups = new ArrayList<>();

    public Row(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
