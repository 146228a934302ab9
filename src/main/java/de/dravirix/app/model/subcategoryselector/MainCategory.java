/*
 * Holds one main category of the subcategory selector: its own selected and expanded flags and the
 * list of its Category children. The two flags are independent of each other, and neither setter
 * nor toggle touches the children.
 */
package de.dravirix.app.model.subcategoryselector;

import java.util.ArrayList;

/** A main category with its subcategories; it can be selected and expanded. */
public class MainCategory {

    private final String title;
    private final String id;
    private boolean selected;
    /**
     * Not a constructor argument, so each new instance starts collapsed (false).
     */
    private boolean expanded;
    /**
     * Kept by reference: getSubcategories returns the very list passed in, so changes made through
     * either show in both.
     */
    private final ArrayList<Category> subcategories;

    public MainCategory(String title, String id, boolean selected, ArrayList<Category> subcategories) {
        this.title = title;
        this.id = id;
        this.selected = selected;
        this.subcategories = subcategories;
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

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Flips expanded and returns the new state. */
    public boolean toggleExpanded() {
        expanded = !expanded;
        return expanded;
    }

    public ArrayList<Category> getSubcategories() {
        return subcategories;
    }
}
