/*
 * Carries one Section to subscribers of this class; getEventInfo prints it through its toString,
 * not the toStringShort form ShowSectionEvent uses.
 */
package de.dravirix.app.bus;

import de.dravirix.app.model.Section;

/** Bus event SetSectionDialogEvent. */
public class SetSectionDialogEvent implements RxBus.Event {

    private Section section;

    public SetSectionDialogEvent(Section section) {
        this.section = section;
    }

    public Section getSection() {
        return section;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "section=" + section;
    }
}
