/*
 * Fills a vertical list of white text lines on a given background colour. showError writes a
 * heading for a group ticket hint or for an impossible selection plus an optional text;
 * showSeatInfo writes the price category and fee lines at once, then either the standing area with
 * its count or, for seats, asks SeatInfoService for their details and appends one line per seat
 * and its notes when they arrive. Both show methods clear earlier lines first, and hide and
 * showError cancel the service's pending request before the panel changes.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.moa.addon.api.fee.OrderFeeResult;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.seatmap.model.Selectable;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel below the seat map's info bar: the details of the selected seats (block, row, seat and
 * notes from the seat info data, or the standing area and its count), their price category and
 * the fees; or the hint of a selection that breaks a group ticket rule.
 */
public class SeatMapSeatInfoView extends LinearLayout {
    /**
     * Null until the first seat selection needs it; then kept and reused for later ones.
     */
    private SeatInfoService seatInfoService;

    public SeatMapSeatInfoView(Context context) {
        this(context, null);
    }

    public SeatMapSeatInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp at the sides and 8 dp at top and bottom, e.g. 48 px and 24 px at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        if (seatInfoService != null) {
            seatInfoService.cancel();
        }
        setVisibility(GONE);
    }

    public void showError(int backgroundColor, SeatMapSelectionError error, String additionalText) {
        L10NService l10n = Injector.getApplicationComponent().l10NService();
        if (seatInfoService != null) {
            seatInfoService.cancel();
        }
        removeAllViews();
        setBackgroundColor(backgroundColor);
        // Only ROW_RULE_HINT gets the group ticket heading; every other result gets the
        // impossible-selection heading.
        if (error == SeatMapSelectionError.ROW_RULE_HINT) {
            addLine(l10n.getString(R.string.ux_app_seatmap_groupticket_hint_head));
        } else {
            addLine(l10n.getString(R.string.ux_app_seatmap_impossible_selection));
        }
        if (StringUtil.isNotEmpty(additionalText)) {
            addLine(additionalText);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Shows the selection at once and adds the seat details when the seat infos arrive; the
     * listener hears of them (or of their error) too.
     */
    public void showSeatInfo(int backgroundColor, SeatMapContextHandler handler, SeatMap seatMap,
                             List<Selectable> selectables, int ticketCount, OrderFeeResult orderFee,
                             SeatInfoService.SeatInfoListener listener) {
        L10NService l10n = Injector.getApplicationComponent().l10NService();
        removeAllViews();
        setBackgroundColor(backgroundColor);
        setVisibility(VISIBLE);
        // An empty selection leaves the panel visible with only its background.
        if (selectables == null || selectables.isEmpty()) {
            return;
        }
        // The first selectable's category stands for all of them: SeatMapView reports a run of
        // seats only when each seat has the tapped seat's category.
        PriceCategory category = selectables.get(0).getPriceCategory();
        if (category != null) {
            addLine(l10n.getString(R.string.ux_app_seatmap_seatinfo_pricecategory, category.getName()));
        }
        if (orderFee != null) {
            addLine(l10n.getString(R.string.ux_fee_seatmap_head,
                    seatMap.getLocalizedPrice((int) Math.round((orderFee.getProcessingFee() + orderFee.getFeeSum()) * 100d))));
        }
        Selectable first = selectables.get(0);
        // A standing area is shown by name and count only, e.g. name × 3, and no seat info is
        // requested.
        if (first instanceof GeneralAdmissionArea) {
            addLine(((GeneralAdmissionArea) first).getName() + " × " + ticketCount);
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Selectable selectable : selectables) {
            ids.add(selectable.getId());
        }
        if (seatInfoService == null) {
            seatInfoService = new SeatInfoService();
        }
        // All seat ids go into one request, with the block id looked up from the first seat.
        seatInfoService.getSeatInfo(handler, seatMap, seatMap.getBlockIdForSeatId(first.getId()), ids, true,
                new SeatInfoService.SeatInfoListener() {
                    @Override
                    public void onSeatInfoError(int retries) {
                        listener.onSeatInfoError(retries);
                    }

                    @Override
                    public void onSeatInfoLoaded(List<SeatInfo> seatInfos) {
                        // Seat lines go below the category and fee lines; a null answer adds
                        // nothing but is still passed to the listener.
                        if (seatInfos != null) {
                            for (SeatInfo info : seatInfos) {
                                addLine(describe(info));
                                if (info.getNotes() != null) {
                                    for (String note : info.getNotes()) {
                                        addLine(note);
                                    }
                                }
                            }
                        }
                        listener.onSeatInfoLoaded(seatInfos);
                    }
                });
    }

    /**
     * Joins the non-empty parts in the order block name, entrance, table, row, number with " · ",
     * e.g. block "A", row "5" and number "12" give "A · 5 · 12".
     */
    private static String describe(SeatInfo info) {
        List<String> parts = new ArrayList<>();
        if (info.getBlockInfo() != null && StringUtil.isNotEmpty(info.getBlockInfo().getName())) {
            parts.add(info.getBlockInfo().getName());
        }
        if (StringUtil.isNotEmpty(info.getEntrance())) {
            parts.add(info.getEntrance());
        }
        if (StringUtil.isNotEmpty(info.getTable())) {
            parts.add(info.getTable());
        }
        if (StringUtil.isNotEmpty(info.getRow())) {
            parts.add(info.getRow());
        }
        if (StringUtil.isNotEmpty(info.getNumber())) {
            parts.add(info.getNumber());
        }
        return String.join(" · ", parts);
    }

    /**
     * Each line is a plain white TextView added at the bottom of the vertical layout.
     */
    private void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.WHITE);
        line.setText(text);
        addView(line);
    }
}
