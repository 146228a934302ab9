/*
 * Describes one property a component reads from its section. The static factories fix the kind and
 * whether the property is optional: styles, child styles and actions are always optional, and
 * bindings are optional only when asked. Enumerated values are stored flat as name/description
 * pairs, and getValueNames takes back the names.
 */
package de.dravirix.app.components.validation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Declares one property a component reads from its section: a binding, a style, a child style or
 * an action, with its type, description and, for enumerated values, name/description pairs.
 */
public final class PropertyDefinition {

    public enum Kind { BINDING, STYLE, CHILD_STYLE, ACTION }

    private final Kind kind;
    private final String name;
    private final PropertyType type;
    private final boolean optional;
    private final String description;
    private final List<String> values;

    private PropertyDefinition(Kind kind, String name, PropertyType type, boolean optional, String description, String... values) {
        this.kind = kind;
        this.name = name;
        this.type = type;
        this.optional = optional;
        this.description = description;
        // Varargs calls with no values pass an empty array; only an explicit null array takes the
        // empty-list branch. Arrays.asList wraps the array without copying it, in a fixed-size
        // list.
        this.values = values == null ? Collections.emptyList() : Arrays.asList(values);
    }

    public static PropertyDefinition binding(String name, PropertyType type, String description, String... values) {
        // Bindings made without the flag are required.
        return new PropertyDefinition(Kind.BINDING, name, type, false, description, values);
    }

    public static PropertyDefinition binding(String name, PropertyType type, boolean optional, String description, String... values) {
        return new PropertyDefinition(Kind.BINDING, name, type, optional, description, values);
    }

    public static PropertyDefinition style(String name, PropertyType type, String description, String... values) {
        return new PropertyDefinition(Kind.STYLE, name, type, true, description, values);
    }

    public static PropertyDefinition style(String name, String description, String... values) {
        // Styles declared without a type read as strings. STYLE_LAYOUT uses this form with two
        // enumerated values.
        return new PropertyDefinition(Kind.STYLE, name, PropertyType.STRING, true, description, values);
    }

    public static PropertyDefinition childStyle(String name, PropertyType type, String description, String... values) {
        return new PropertyDefinition(Kind.CHILD_STYLE, name, type, true, description, values);
    }

    public static PropertyDefinition action(String name, String description) {
        // Actions have no value type, so toString prints only kind and name, e.g. "ACTION
        // loadMore".
        return new PropertyDefinition(Kind.ACTION, name, null, true, description);
    }

    public Kind getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public PropertyType getType() {
        return type;
    }

    public boolean isOptional() {
        return optional;
    }

    public String getDescription() {
        return description;
    }

    /** The enumerated values' names (every other entry of the name/description pairs). */
    public List<String> getValueNames() {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        // Even indices hold names: for STYLE_LAYOUT, "gridLayout", "regular grid",
        // "staggeredLayout", "staggered grid" gives gridLayout and staggeredLayout. With an odd
        // count, the last entry is still taken as a name.
        for (int i = 0; i < values.size(); i += 2) {
            names.add(values.get(i));
        }
        return names;
    }

    @Override
    public String toString() {
        return kind + " " + name + (type != null ? " : " + type : "");
    }
}
