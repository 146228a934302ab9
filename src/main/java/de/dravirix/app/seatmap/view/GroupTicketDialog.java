/*
 * Builds one message from localized strings: the info text, then a paragraph per category that has
 * both a group ticket rule and rule text, then the chosen count and the popup text, each part left
 * out when its data is missing. The continue button hands the stored selection to the activity's
 * handsOnFunction; the close button only dismisses, so the user can change the selection on the
 * map.
 */
package de.dravirix.app.seatmap.view;

import android.app.AlertDialog;

import de.dravirix.app.R;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Shown when the chosen ticket count does not fit a group ticket rule: it names the rules of the
 * group ticket categories and the chosen count, and lets the user go on with the selection as it
 * is or go back to change it.
 */
public class GroupTicketDialog {
    private final SeatMapActivity activity;
    private final List<PriceCategory> priceCategories;
    private final String[] values;
    private final int selectedIndex;
    private final String popupText;
    private final SeatMapActivity.SelectedSeats selectedSeats;

    public GroupTicketDialog(SeatMapActivity activity, List<PriceCategory> priceCategories, String[] values,
                             int selectedIndex, String popupText, SeatMapActivity.SelectedSeats selectedSeats,
                             Map forwardTracking) {
        this.activity = activity;
        this.priceCategories = priceCategories;
        this.values = values;
        this.selectedIndex = selectedIndex;
        this.popupText = popupText;
        this.selectedSeats = selectedSeats;
    }

    public void show() {
        L10NService l10n = Injector.getApplicationComponent().l10NService();
        StringBuilder message = new StringBuilder(l10n.getString(R.string.ux_app_seatmap_groupticket_dialog_info));
        // A null category list leaves the info text without category paragraphs.
        if (priceCategories != null) {
            for (PriceCategory category : priceCategories) {
                if (category.getGroupTicketRule() != null && StringUtil.isNotEmpty(category.getRuleText())) {
                    // Each paragraph starts with a blank line so the parts stand apart, e.g.
                    // "\n\nName: rule text".
                    message.append("\n\n").append(category.getName()).append(": ").append(category.getRuleText());
                }
            }
        }
        // The index is range-checked, so −1 or an index past the values drops the count line
        // instead of throwing; e.g. values {"1", "2", "4"} with index 2 adds the hint followed by
        // "4".
        if (values != null && selectedIndex >= 0 && selectedIndex < values.length) {
            message.append("\n\n").append(l10n.getString(R.string.ux_app_seatmap_groupticket_dialog_hint)).append(' ')
                    .append(values[selectedIndex]);
        }
        if (StringUtil.isNotEmpty(popupText)) {
            message.append("\n\n").append(popupText);
        }
        // The dialog belongs to the activity and keeps the selection as it was when this object
        // was built.
        new AlertDialog.Builder(activity)
                .setTitle(l10n.getString(R.string.ux_app_seatmap_groupticket_dialog_head))
                .setMessage(message.toString())
                .setPositiveButton(l10n.getString(R.string.ux_app_seatmap_continue_button),
                        (dialog, which) -> activity.handsOnFunction(selectedSeats))
                .setNegativeButton(l10n.getString(R.string.ux_button_close_modal), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
