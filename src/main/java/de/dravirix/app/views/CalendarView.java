/*
 * Shows one month as a six-by-seven grid of day cells with a localized month title and weekday
 * header, and lets the user pick a date range by tapping days from today onward. The constructor
 * builds the 42 cells once through createView, and updateView re-renders those same cells whenever
 * setData or a tap changes the month, the event list or the selection. Taps are mapped back to
 * dates through firstWeekDayLayoutIndex, which updateView records. setSelectedRange then grows or
 * resets the selectedFrom/selectedTo range before the SelectionListener is told. Cell looks come
 * from a static style map shared by all instances.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.filter.CalendarDate;
import de.dravirix.app.utils.CalendarDateUtil;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class CalendarView extends FrameLayout {
    private final static boolean DEBUG_DEBUG = false;

    /**
     * Gives each instance a distinct TAG suffix, counting up from 0 across all instances in the
     * process.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);

    private final String TAG;
    private final int todayTextColor;
    /**
     * Keyed by "noEvents", "hasEvents" and "disabled". It is built by the first constructed view
     * and reused by every later instance, so its colors and drawables come from that first
     * context.
     */
    private static Map<String, DateStyle> stateToStyleMap;

    private SelectionListener selectionListener; // set by user
    private Calendar month; // set by user
    /**
     * Read by hasDateAnEvent, which expects the entries in ascending date order.
     */
    private List<DayWithState> daysWithStates; // set by user

    private int firstWeekDayLayoutIndex;  // index of first layout on which a day of the month is positioned
    /**
     * Hold the 42 inner day frames and their texts in row-major order, so a cell's index is week *
     * 7 + column.
     */
    private List<FrameLayout> dayLayouts;
    private List<TextView> dayTexts;
    private TextView monthText;

    private final CalendarDate today;
    private CalendarDate selectedFrom;  // selection range specified by user
    private CalendarDate selectedTo;

    @Inject
    L10NService l10NService;


    /**
     * Order matters here. Injection must come first because setMonth reads l10NService. The style
     * map and todayTextColor must exist before createView, whose final updateView styles every
     * cell.
     */
    public CalendarView(final Context context, final CalendarDate today) {
        super(context);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        TAG = "CalendarView_" + instanceCounter.getAndIncrement();
        this.today = today;

        setMonth(today);
        setDateStates(new ArrayList<>());
        todayTextColor = ContextCompat.getColor(context, R.color.foregroundUltramarine);

        initializeStateToBackgroundMaps(context);
        createView(context);
    }

    private void setMonth(final CalendarDate date) {
        month = Calendar.getInstance(l10NService.getLocale());
        // Calendar months are 0-based while CalendarDate months are 1-based, hence the minus one;
        // the time-of-day fields keep the current time from getInstance.
        month.set(date.getYear(), date.getMonth() - 1, date.getDay());
        // monthText is still null during construction, so the title is first written in
        // createView.
        if (monthText != null) {
            updateMonthText();
        }
    }

    private void setDateStates(final List<DayWithState> daysWithStates) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up on
        // the next render.
        this.daysWithStates = daysWithStates;
    }

    public void setData(final CalendarDate month, final List<DayWithState> daysWithStates) {
        setMonth(month);
        setDateStates(daysWithStates);
        // Re-renders immediately, while setSelection does not, so a selection set there only
        // appears on the next render.
        updateView();
    }

    public void setSelection(CalendarDate from, CalendarDate to) {
        this.selectedFrom = from;
        this.selectedTo = to;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private void fireSelectionListener() {
        if (selectionListener != null) {
            // Called only after a tap, when setSelectedRange has left both ends non-null.
            selectionListener.onSelected(selectedFrom, selectedTo);
        }
    }

    private boolean isDaySelected(final CalendarDate currentDate) {
        // Bounds are inclusive: with 5 to 10 selected, days 5, 7 and 10 count as selected and day
        // 11 does not.
        if (selectedFrom != null && selectedTo != null) { // range selection
            return currentDate.equals(selectedFrom)
                    || currentDate.equals(selectedTo)
                    || (!currentDate.before(selectedFrom)
                        && !currentDate.after(selectedTo));
        } else if (selectedFrom != null) { // only FROM specified
            // An open end selects every day from selectedFrom onward, and the branch below every
            // day up to selectedTo.
            return !currentDate.before(selectedFrom);
        } else if (selectedTo != null) { // only TO specified
            return !currentDate.after(selectedTo);
        } else { // nothing selected
            return false;
        }
    }

    private boolean hasDateAnEvent(final CalendarDate calendarDate) {
        for (final DayWithState dayWithState : daysWithStates) {
            // The scan stops at the first entry later than the date. With entries for days 3, 8
            // and 12, a lookup of day 5 ends at 8 and returns false, so an unsorted list can hide
            // events.
            if (dayWithState.getCalendarDate().after(calendarDate)) {   // if given date is not in list
                return false;
            } else if (dayWithState.getCalendarDate().equals(calendarDate)) {
                return dayWithState.hasEvent();
            }
        }
        return false; // given date is not in list
    }

    private void createView(final Context context) {

        // With this view as root, the layout is inflated into this FrameLayout and the returned
        // view is this, so the lookups below search that content.
        final View layoutMain = inflate(context, R.layout.calendar, this);

        monthText = layoutMain.findViewById(R.id.calendar_month_text);

        updateMonthText(); // depends on l10nService

        // create weekday header row
        final LinearLayout weekdayHeaderLayout = layoutMain.findViewById(R.id.calendar_weekday_header_linear_layout);
        // One equally weighted label per column, in the locale's week order from getWeekDayNames,
        // so the header lines up with the day columns.
        for (int i = 0; i < 7; i++) {
            final TextView textView = new TextView(context);
            textView.setText(String.valueOf(getWeekDayNames()[i]));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(ContextCompat.getColor(context, R.color.foregroundBlueberry));

            weekdayHeaderLayout.addView(textView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        // create day rows
        dayLayouts = new ArrayList<>();
        dayTexts = new ArrayList<>();
        final Calendar currentTime = CalendarDateUtil.getFirstOfMonth(month, l10NService.getLocale()); // depends on month, l10nService
        final LinearLayout weeksLinearLayout = layoutMain.findViewById(R.id.calendar_weeks_linear_layout);
        // Six rows always suffice: a 31-day month whose first day falls in the last column ends
        // with days 30 and 31 in row six.
        for (int weekIndex = 0; weekIndex < 6; weekIndex++) {

            // create individual week row
            final LinearLayout weekLinearLayout = new LinearLayout(context);

            for (int weekdayIndex = 0; weekdayIndex < 7; weekdayIndex++) {

                // create individual day cell
                final FrameLayout calendarDayOuterLayout = (FrameLayout) inflate(context, R.layout.calendar_day, null);
                final CalendarDayFramelayout frameLayout = calendarDayOuterLayout.findViewById(R.id.calendar_day_inner_frame);
                final TextView dayTextView = frameLayout.findViewById(R.id.calendar_day_text);
                // currentTime is not advanced in this loop, so every cell starts with the same
                // number until the final updateView writes each cell's own day.
                dayTextView.setText(String.valueOf(currentTime.get(Calendar.DATE)));

                dayLayouts.add(frameLayout);
                dayTexts.add(dayTextView);

                // add day cell to week row
                weekLinearLayout.addView(calendarDayOuterLayout, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                // Captured per cell so the click handler knows which grid slot was tapped;
                // onClickOnDay works out the date from it.
                final int dayLayoutIndex = weekIndex * 7 + weekdayIndex;
                // make day cell clickable
                calendarDayOuterLayout.setClickable(true);
                calendarDayOuterLayout.setOnClickListener(view -> onClickOnDay(dayLayoutIndex));   // if day is clicked
            }

            // add week row to calendar
            weeksLinearLayout.addView(weekLinearLayout);
        }

        // Fills in the day numbers, styles and visibility for the current month.
        updateView();
    }

    private void updateView() {
        updateMonthText(); // depends on l10nService
        final Calendar currentTime = CalendarDateUtil.getFirstOfMonth(month, l10NService.getLocale());
        boolean firstDayIsSet = false;
        for (int weekIndex = 0; weekIndex < 6; weekIndex++) {
            boolean weekIsVisible = false;
            for (int weekdayIndex = 0; weekdayIndex < 7; weekdayIndex++) {
                // Until the first day is placed, currentTime stays on the date from
                // getFirstOfMonth and cells are skipped until its weekday column matches; from
                // then on each cell advances one day. For example, a first day in column 3 leaves
                // cells 0 to 2 empty and sets firstWeekDayLayoutIndex to 3.
                if (firstDayIsSet) {
                    currentTime.add(Calendar.DATE, 1);
                } else {
                    if (getColumnOfWeekDay(currentTime.get(Calendar.DAY_OF_WEEK)) == weekdayIndex) {
                        firstDayIsSet = true;
                        firstWeekDayLayoutIndex = weekIndex * 7 + weekdayIndex;
                    }
                }

                final int dayLayoutIndex = weekIndex * 7 + weekdayIndex;
                final FrameLayout dayFrameLayout = dayLayouts.get(dayLayoutIndex);
                final TextView dayTextView = dayTexts.get(dayLayoutIndex);

                int visibility;
                // isSetMonth compares only the month field, so once currentTime runs into the next
                // month the remaining cells are treated as empty.
                if (firstDayIsSet && isSetMonth(currentTime)) {
                    final CalendarDate calendarDate = new CalendarDate(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH) + 1, currentTime.get(Calendar.DATE));
                    final boolean dayHasEvent = hasDateAnEvent(calendarDate);
                    dayTextView.setText(String.valueOf(currentTime.get(Calendar.DATE)));

                    updateDayFrameLayout(dayFrameLayout, dayTextView, calendarDate, dayHasEvent, today);

                    weekIsVisible = weekIsVisible || (weekdayIndex == 0); // a week counts as visible once its first column holds a day of the month
                    visibility = VISIBLE;
                } else {
                    // Example: a month ending in column 3 of row 4 keeps row 4's columns 4 to 6
                    // INVISIBLE, while row 5, whose column 0 is already past the month, is GONE.
                    // Empty leading cells of row 0 are always INVISIBLE.
                    visibility = (weekIndex > 0 && !weekIsVisible) // weeks without a day of the month are removed, other empty cells keep their space
                            ? GONE
                            : INVISIBLE;
                }
                dayFrameLayout.setVisibility(visibility);
            }
        }
    }

    /**
     * Days before today use the "disabled" style's selected entries. Other days use "hasEvents" or
     * "noEvents" by the event flag, taking the selected or unselected entries by isDaySelected.
     * Selected days are drawn in fake bold, and an unselected today gets todayTextColor instead of
     * the style's color.
     */
    private void updateDayFrameLayout(final FrameLayout dayFrameLayout, final TextView dayTextView, final CalendarDate calendarDate, final boolean dayHasEvent, final CalendarDate today) {
        final Drawable newBackground;
        final int newColor;
        final DateStyle dateStyle;
        final TextPaint paint = dayTextView.getPaint();
        if (calendarDate.before(today) && !calendarDate.equals(today)) {
            dateStyle = stateToStyleMap.get("disabled");
            newBackground = dateStyle.getSelectedBackground();
            newColor = dateStyle.getSelectedTextColor();
            paint.setFakeBoldText(false);
        } else {    // if date is today or in future
            if (dayHasEvent) {
                dateStyle = stateToStyleMap.get("hasEvents");
            } else {
                dateStyle = stateToStyleMap.get("noEvents");
            }
            if (isDaySelected(calendarDate)) {
                newBackground = dateStyle.getSelectedBackground();
                newColor = dateStyle.getSelectedTextColor();
                paint.setFakeBoldText(true);
            } else {    // date is not selected
                newBackground = dateStyle.getUnselectedBackground();
                newColor = calendarDate.equals(today) && !isDaySelected(calendarDate)
                        ? todayTextColor
                        : dateStyle.getUnselectedTextColor();
                paint.setFakeBoldText(false);
            }
        }
        dayFrameLayout.setBackground(newBackground);
        dayTextView.setTextColor(newColor);

        // Every rendered cell is enabled, past days included; taps on past days are filtered out
        // in onClickOnDay instead.
        dayFrameLayout.setEnabled(true);
    }

    private void updateMonthText() {
        // DateFormatSymbols.getMonths is 0-based like Calendar.MONTH, so the field indexes it
        // directly.
        final String monthName = getDateFormatSymbols().getMonths()[month.get(Calendar.MONTH)];
        monthText.setText(String.format(l10NService.getLocale(), "%s %d", monthName.toUpperCase(l10NService.getLocale()), month.get(Calendar.YEAR)));   // uses new locale from l10nService to retrieve proper string
    }

    private void onClickOnDay(final int dayLayoutIndex) {
        // Only cells of the shown month are VISIBLE, so taps on empty or removed cells are
        // ignored, as are days before today.
        if (dayLayouts.get(dayLayoutIndex).getVisibility() == VISIBLE) {
            final CalendarDate calendarDateInMonth = getDateFromDayLayoutIndex(dayLayoutIndex);
            if (calendarDateInMonth.after(today) || calendarDateInMonth.equals(today)) {
                // The range is updated first, so the listener sees the new ends; updateView then
                // redraws the highlight.
                setSelectedRange(calendarDateInMonth);
                fireSelectionListener();
                updateView();
            }
        }
    }

    /**
     * With nothing selected, the tapped date becomes a one-day range. With one open end, the date
     * fills the other end, swapping if needed so that from stays earliest. With a one-day range,
     * an earlier tap moves from and any other tap moves to. With a longer range, taps outside
     * extend it and taps inside it or on an end collapse it: 5 to 10 becomes 3 to 10 on day 3, 5
     * to 12 on day 12, and 7 to 7 on day 7.
     */
    private void setSelectedRange(final CalendarDate calendarDate) {
        if (selectedFrom == null && selectedTo == null) {
            selectedFrom = calendarDate;
            selectedTo = calendarDate;
        } else if (selectedFrom != null && selectedTo == null) {
            if (calendarDate.before(selectedFrom)) {
                selectedTo = selectedFrom;
                selectedFrom = calendarDate;
            } else {
                selectedTo = calendarDate;
            }
        } else if (selectedFrom == null && selectedTo != null) {
            if (calendarDate.after(selectedTo)) {
                selectedFrom = selectedTo;
                selectedTo = calendarDate;
            } else {
                selectedFrom = calendarDate;
            }
        } else {
            if (selectedFrom.equals(selectedTo)) {
                if (calendarDate.before(selectedFrom)) {
                    selectedFrom = calendarDate;
                } else {
                    selectedTo = calendarDate;
                }
            } else {
                if (calendarDate.before(selectedFrom)) {
                    selectedFrom = calendarDate;
                } else if (calendarDate.after(selectedTo)) {
                    selectedTo = calendarDate;
                } else {
                    selectedFrom = calendarDate;
                    selectedTo = calendarDate;

                }
            }
        }
    }

    private CalendarDate getDateFromDayLayoutIndex(final int dayLayoutIndex) {
        // The day number is the cell index minus the first day's cell index plus one: with the
        // first day in cell 2, tapping cell 10 gives day 9. This is only meaningful for VISIBLE
        // cells, which onClickOnDay checks before calling.
        return new CalendarDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, dayLayoutIndex - firstWeekDayLayoutIndex + 1);
    }

    private DateFormatSymbols getDateFormatSymbols() {
        return new DateFormatSymbols(l10NService.getLocale());
    }

    /**
     * @return an offset for the locale specific column, on which e.g. a monday value occurs.
     */
    private int getColumnOfWeekDay(final int weekDay) {
        // Example: with Monday (Calendar.MONDAY = 2) as first day, Monday maps to column 0 and
        // Sunday (1) to (1 - 2 + 7) % 7 = 6. Adding 7 keeps the left operand non-negative.
        return (weekDay - month.getFirstDayOfWeek() + 7) % 7; // 0 - 6
    }

    /**
     * @return the weekdays of a week, starting with the first weekday of that locale.
     */
    private String[] getWeekDayNames() {
        final DateFormatSymbols dateFormatSymbols = getDateFormatSymbols();
        final String[] orderedShortWeekdays = new String[7];
        int weekDay = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by the Calendar constants 1 to 7, so the walk starts at
            // the locale's first weekday and wraps from 7 back to 1; a Monday start reads indexes
            // 2, 3, 4, 5, 6, 7, 1.
            orderedShortWeekdays[i] = dateFormatSymbols.getShortWeekdays()[weekDay];
            weekDay = weekDay % 7 + 1; // cycles through 1 - 7
        }
        return orderedShortWeekdays;
    }

    private boolean isSetMonth(final Calendar calendar) {
        // The year is not compared. The grid spans at most six weeks, so it never reaches the
        // shown month again, and the month field alone tells the month's days from spill-over
        // days.
        return calendar.get(Calendar.MONTH) == month.get(Calendar.MONTH);
    }

    private void initializeStateToBackgroundMaps(final Context context) {
        if (stateToStyleMap == null) {
            stateToStyleMap = new HashMap<>();
            // DateStyle arguments run unselected color, unselected background, selected color,
            // selected background.
            stateToStyleMap.put("noEvents", new DateStyle(
                    ContextCompat.getColor(context, R.color.foregroundAbyss),
                    ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event),
                    ContextCompat.getColor(context, R.color.foregroundBlueberry),
                    ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event_and_selected)));
            stateToStyleMap.put("hasEvents", new DateStyle(
                    ContextCompat.getColor(context, R.color.foregroundAbyss),
                    ContextCompat.getDrawable(context, R.drawable.calendar_day_background_with_event_unselected),
                    ContextCompat.getColor(context, R.color.foregroundWhite),
                    ContextCompat.getDrawable(context, R.drawable.calendar_day_background_with_event_selected)));
            // Past days get the same color and background in both the selected and unselected
            // slots.
            stateToStyleMap.put("disabled", new DateStyle(
                    ContextCompat.getColor(context, R.color.foregroundSteel),
                    ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event),
                    ContextCompat.getColor(context, R.color.foregroundSteel),
                    ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event)));
        }
    }

    /**
     * Empties the stored list in place, which is the list the caller passed to setData. It does
     * not redraw, so the events vanish only on the next render.
     */
    public void clearData() {
        if (daysWithStates != null) {
            daysWithStates.clear();
        }
    }

    /**
     * notified about selections in this CalendarView
     */
    public interface SelectionListener {
        /**
         * After a tap both arguments are non-null, since setSelectedRange always fills both ends.
         */
        void onSelected(final CalendarDate dateFrom, final CalendarDate dateTo);
    }

    /**
     * used in {@link #setDateStates(List)}
     */
    public static class DayWithState implements Comparable<DayWithState> {
        private final CalendarDate date;
        private final boolean hasEvent;

        public DayWithState(final CalendarDate date, final boolean hasEvent) {
            this.date = date;
            this.hasEvent = hasEvent;
        }

        public CalendarDate getCalendarDate() {
            return date;
        }

        public boolean hasEvent() {
            return hasEvent;
        }

        /**
         * Orders by date alone, so sorting a list of these gives the ascending order that
         * hasDateAnEvent expects.
         */
        @Override
        public int compareTo(final DayWithState other) {
            return date.compareTo(other.getCalendarDate());
        }

        @Override
        public String toString() {
            return "{" +
                    "date: " + date.toString() +
                    ", " + "hasEvent: " + hasEvent +
                    "}";
        }
    }

    /**
     * Holds one look for a day state: text color and background for both the selected and the
     * unselected case.
     */
    private static class DateStyle {
        private final int unselectedTextColor;
        private final int selectedTextColor;
        private final Drawable unselectedBackground;
        private final Drawable selectedBackground;

        public DateStyle(int unselectedTextColor, Drawable unselectedBackground, int selectedTextColor, Drawable selectedBackground) {
            this.unselectedTextColor = unselectedTextColor;
            this.unselectedBackground = unselectedBackground;
            this.selectedTextColor = selectedTextColor;
            this.selectedBackground = selectedBackground;
        }

        public Drawable getUnselectedBackground() {
            return unselectedBackground;
        }

        public Drawable getSelectedBackground() {
            return selectedBackground;
        }

        public int getUnselectedTextColor() {
            return unselectedTextColor;
        }

        public int getSelectedTextColor() {
            return selectedTextColor;
        }
    }
}
