/*
 * Serializable bean of one seat's details, filled through setters. The block is a nested
 * BlockInfo, and the view is held both as an index and as a ViewInfo. It has no logic; every
 * reference field stays null, and viewIndex stays 0, until set.
 */
package de.dravirix.app.seatmap.model;

import java.io.Serializable;
import java.util.List;

/** Details of one seat from the seat info data: block, entrance, row, number, notes and view. */
public class SeatInfo implements Serializable {
    private String id;
    /**
     * Nested block details; BlockInfo is Serializable as well, so it travels with this object.
     */
    private BlockInfo blockInfo;
    private String entrance;
    private String row;
    private String table;
    private String number;
    /**
     * Keeps the very list passed to setNotes, so later changes to that list show up here.
     */
    private List<String> notes;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real index of 0.
     */
    private int viewIndex;
    private ViewInfo viewInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BlockInfo getBlockInfo() {
        return blockInfo;
    }

    public void setBlockInfo(BlockInfo blockInfo) {
        this.blockInfo = blockInfo;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }
}
