package de.dravirix.app.activities.viewmodel;

/**
 * View model of the error page. The page shows a section built from an asset; a back press leaves
 * it, so nothing of the normal page back handling (actions, tabs) applies.
 */
public class ErrorscreenViewModel extends ComponentContentViewModel {

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
