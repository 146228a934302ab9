/*
 * Adds an exit check to the basket page's back handling. While the flag is on, handleBackPress
 * shows an alert with a stay and a leave button and consumes the press. The leave choice clears
 * the flag and finishes the page. The alert's subscription is kept in confirmation, replaced on
 * each back press and disposed in onCleared.
 */
package de.dravirix.app.activities.viewmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * View model of the basket web page. While exit confirmation is on (a re-personalisation basket
 * before its receipt), back asks whether to leave; "leave" closes the page.
 */
public class BasketAppFrameViewModel extends AppFrameViewModel {

    /**
     * Value of the leave button. The alert's emitted choice is compared to it.
     */
    static final String LEAVE = "leave";

    private boolean exitConfirmation;
    private Disposable confirmation;

    public void enableExitConfirmation() {
        exitConfirmation = true;
    }

    public void disableExitConfirmation() {
        exitConfirmation = false;
    }

    public boolean isExitConfirmationEnabled() {
        return exitConfirmation;
    }

    @Override
    public boolean handleBackPress() {
        // With the flag off, or no handler to show an alert, the normal back handling of the
        // parent runs.
        if (!exitConfirmation || getContextHandler() == null) {
            return super.handleBackPress();
        }
        // Alert parameters: title, text and a buttonList of two maps, each with a title and a
        // value. Only a choice equal to LEAVE acts; "stay" or any other value leaves the page
        // open.
        Map<String, Object> params = new HashMap<>();
        params.put("title", l10NService.getString("ux_basket_exit_confirmation_headline"));
        params.put("text", l10NService.getString("ux_basket_exit_confirmation_text"));
        List<Object> buttons = new ArrayList<>();
        Map<String, Object> stay = new HashMap<>();
        stay.put("title", l10NService.getString("ux_button_cancel"));
        stay.put("value", "stay");
        Map<String, Object> leave = new HashMap<>();
        leave.put("title", l10NService.getString("ux_button_ok"));
        leave.put("value", LEAVE);
        buttons.add(stay);
        buttons.add(leave);
        params.put("buttonList", buttons);
        // A second back press while an alert is up drops the first subscription, so only the
        // newest alert's choice is acted on.
        if (confirmation != null) {
            confirmation.dispose();
        }
        confirmation = Observable.<Object>create(emitter -> getContextHandler().showAlert(params, (io.reactivex.rxjava3.core.Emitter) emitter, true, false))
            .subscribe(choice -> {
                if (LEAVE.equals(choice)) {
                    // Cleared before finish, so a back press during closing is not intercepted
                    // again.
                    exitConfirmation = false;
                    getContextHandler().finish();
                }
            });
        // Returning true marks the back press as handled, so the page stays until the user
        // chooses.
        return true;
    }

    @Override
    protected void onCleared() {
        if (confirmation != null) {
            confirmation.dispose();
        }
        super.onCleared();
    }
}
