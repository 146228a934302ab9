/*
 * Describes a bottom-navigation tab page (a fragment) to the code that drives it. It covers access
 * to the context, hosting activity, root component, view model and section URL, and calls that go
 * on to the activity. The default methods pass lifecycle steps to the root component. Resume and
 * pause act only when the root's resumed state differs. Destroy and update act whenever a root is
 * set. The onSectionLoaded and showLoadingView defaults do nothing.
 */
package de.dravirix.app.components.bottomNavigation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import de.dravirix.app.Component;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.contexthandler.ContextUIInterface;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModelInterface;
import de.dravirix.app.services.InAppLinkContent;

/**
 * A tab of the bottom navigation (a fragment): its root component, its view model and the calls
 * that go on to the hosting activity.
 */
public interface BottomNavFragmentInterface {

    Context getContext();

    ComponentContentActivity getCCActivity();

    ContextUIInterface getContextUIInterface();

    Component getRootComponent();

    void setRootComponent(Component component);

    void setBottomComponent(Component component);

    void setTabInfo(TabInfo tabInfo);

    /**
     * BottomNavigationComponent hands in the links that follow a "bottomTab" entry, to run in this
     * tab.
     */
    void setFurtherEvents(ArrayList<InAppLinkContent> furtherEvents);

    BottomNavFragmentViewModelInterface getViewModel();

    String getSectionUrl();

    String getTAG();

    void executeStartActionChildComponent();

    /**
     * Checks isResumed so a repeated call does not resume the root twice; with no root set,
     * nothing happens.
     */
    default void onResumeChildComponent() {
        Component root = getRootComponent();
        if (root != null && !root.isResumed()) {
            root.onResume();
        }
    }

    /**
     * Pauses only a resumed root, so it matches onResumeChildComponent.
     */
    default void onPauseChildComponent() {
        Component root = getRootComponent();
        if (root != null && root.isResumed()) {
            root.onPause();
        }
    }

    /**
     * Destroys the root whether or not it is resumed; a missing root is skipped.
     */
    default void onDestroyChildComponent() {
        Component root = getRootComponent();
        if (root != null) {
            root.onDestroy();
        }
    }

    default void updateChildComponentView() {
        Component root = getRootComponent();
        if (root != null) {
            root.updateView();
        }
    }

    /** Shows the view of a newly loaded root component. */
    default void onSectionLoaded(View view) {
    }

    default void showLoadingView() {
    }

    Intent getIntent();

    void openBrowserWithUrl(OpenBrowserEvent event);

    void oAuthLogout();

    boolean isActive();

    boolean isSeatMapActivity();

    boolean isDetailAActivity();

    boolean isDetailBActivity();

    void toggleSleepMode(boolean activated);

    void toggleKeyboard(boolean show, View view);

    String getPackageNameLowerCase();

    void showDebugMenu();
}
