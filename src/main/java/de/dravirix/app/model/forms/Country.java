package de.dravirix.app.model.forms;

/** A country of a form's country list: its value (code) and its shown name. */
public class Country {

    private final String value;
    private final String name;

    public Country(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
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
