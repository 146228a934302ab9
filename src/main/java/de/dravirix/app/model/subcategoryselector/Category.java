package de.dravirix.app.model.subcategoryselector;

/** A subcategory chip: title, id and whether it is selected. */
public class Category {

    private final String title;
    private final String id;
    private boolean selected;

    public Category(String title, String id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Flips the selection and returns the new state. */
    public boolean toggleSelection() {
        selected = !selected;
        return selected;
    }
}
