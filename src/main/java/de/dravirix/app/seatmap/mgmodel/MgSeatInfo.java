/*
 * Plain bean of posted seat details. Every value is kept exactly as given, with no parsing or
 * checks. The field names double as the JSON keys when the bean is serialized, so renaming a field
 * changes the posted form.
 */
package de.dravirix.app.seatmap.mgmodel;

/** Seat details as they are posted with a selection. */
public class MgSeatInfo {
    private String block;
    private String entrance;
    private String row;
    private String seatNumber;
    private String table;
    /**
     * Extra info lines as an array; null until setAdditionalInfo is called.
     */
    private String[] additionalInfo;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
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

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String[] getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String[] additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
