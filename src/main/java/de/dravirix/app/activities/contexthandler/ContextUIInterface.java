/*
 * Offers two LiveData streams a screen observes, one of SpinnerInfo and one of snackbar texts,
 * each wrapped in UIContextEvent, beside methods that change spinner and snackbar state and hold a
 * start-for-result observer.
 */
package de.dravirix.app.activities.contexthandler;

import androidx.lifecycle.LiveData;

import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.activities.resultlauncher.UIContextEvent;

/** UI state a screen observes from its view model: the loading spinner and snackbar messages. */
public interface ContextUIInterface {

    LiveData<UIContextEvent<SpinnerInfo>> onSpinnerInfoChangedEvent();

    void updateSpinnerInfo(String msg, boolean show, boolean lockInput);

    void hideSpinnerInfo();

    LiveData<UIContextEvent<String>> onSnackbarTextChanged();

    void updateSnackbarMessage(String textMessage);

    void registerStartForResultObserver(StartForResultLifecycleObserver observer);

    /**
     * Takes no observer, unlike registerStartForResultObserver.
     */
    void removeStartForResultObserver();
}
