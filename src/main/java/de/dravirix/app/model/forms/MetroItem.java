package de.dravirix.app.model.forms;

/** A delivery area of a form: its id (the bound value) and its shown name. */
public class MetroItem {

    private final int value;
    private final String name;

    public MetroItem(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
