package de.dravirix.app.components.bottomNavigation.viewmodel;

import java.util.ArrayList;
import java.util.Map;

import de.dravirix.app.Component;
import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface;
import de.dravirix.app.components.bottomNavigation.TabInfo;
import de.dravirix.app.services.InAppLinkContent;

/** The view model of a bottom navigation tab: loads the tab's section and shows it in the tab. */
public interface BottomNavFragmentViewModelInterface {

    void setContextHandler(BottomNavFragmentInterface contextHandler);

    /** Loads the section at url and shows it; bottomTabAddressToSelect switches the tab first. */
    void loadContentAndDisplay(String url, String bottomTabAddressToSelect, Component bottomComponent);

    void sendRunFurtherEventsIfExist();

    void setFurtherEvents(ArrayList<InAppLinkContent> furtherEvents);

    ArrayList<InAppLinkContent> getFurtherEvents();

    void cancelSubscriptions();

    void setSectionUrl(String url);

    String getSectionUrl();

    void setModel(Map model);

    Map getModel();

    TabInfo getTabInfo();

    void setTabInfo(TabInfo tabInfo);

    /** The user tapped the tab that is already selected. */
    void onNavigationItemReselected(Integer tabId);
}
