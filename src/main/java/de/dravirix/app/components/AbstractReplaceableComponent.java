package de.dravirix.app.components;

import de.dravirix.app.model.Section;

/** A component that a "replace" script can swap for the subsection with the same component id. */
public interface AbstractReplaceableComponent {

    String getComponentId();

    /** Takes the subsection of the given section that carries this component's id; false if none. */
    boolean forceUpdate(Section section);
}
