/*
 * Serializable bean that names a seat's block by id, name and sector. SeatInfo holds it as a
 * field, so it must stay Serializable for SeatInfo to serialize.
 */
package de.dravirix.app.seatmap.model;

import java.io.Serializable;

/** Block of a seat as the seat info data names it. */
public class BlockInfo implements Serializable {
    private String id;
    private String name;
    private String sector;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }
}
