package de.dravirix.app.activities.contexthandler;

import de.dravirix.app.Component;
import de.dravirix.app.model.Section;

/** A frame screen with a side menu in a drawer. */
public interface AppFrameInterface {

    /** Replaces the side menu component by one built from newSection. */
    void buildSideMenu(Section oldSection, Section newSection);

    void toggleMenu(boolean showMenu);

    boolean isDrawerOpen();

    Component getSideMenuComponent();

    boolean hasSideMenuComponent();
}
