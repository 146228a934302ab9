package de.dravirix.app.components.bottomNavigation.contextHandler;

import java.util.ArrayList;

import de.dravirix.app.components.bottomNavigation.TabInfo;

/** What the bottom navigation's view model asks of its component. */
public interface BottomNavigationComponentInterface {

    /** Creates the tab items and their fragments. */
    void initTabs(ArrayList<TabInfo> tabInfos);
}
