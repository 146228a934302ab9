package de.dravirix.app.seatmap.mgmodel;

/** The ticket counts offered in the seat map's number slider, as strings ("1", "2", ...). */
public class MgSelection {
    private String[] values;

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
