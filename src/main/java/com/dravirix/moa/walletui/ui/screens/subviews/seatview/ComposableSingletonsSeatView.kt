/*
 * Supplies fixed sample renderings of SeatView for inspection. Each sample is built from a
 * SeatingInfo literal in which a chosen subset of its nine fields is filled and the rest are null.
 * Every sample passes the theme's typo color as both left and right and stretches to full width
 * with Modifier.fillMaxWidth, so the samples differ only in their seating data and, in one case,
 * in the small flag. Each of the fourteen samples has a companion lambda that places it inside a
 * material Surface. A companion reads its sample property only when it runs, so the order in which
 * a pair is declared does not matter during object initialization.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

// Preview content for SeatView: each outer lambda wraps its sample in a Surface.
@Suppress("unused", "MatchingDeclarationName", "TopLevelName")
object ComposableSingletonsSeatView {

    /**
     * Reads goldSeatWithView only when this lambda is invoked, not when the object is initialized.
     * Declaring the target further down is therefore fine, as long as nothing invokes this before
     * the object has finished initializing.
     */
    internal val goldSeatWithViewOnSurface: @Composable () -> Unit = {
        Surface(
            content = goldSeatWithView
        )
    }

    /**
     * The typo color is read from LocalAppColorScheme while composing, so the sample follows
     * whatever scheme the enclosing composition provides. Row "AA" and seat "14" are short values
     * placed beside a long view string, with table, standingArea and accessibility left null.
     */
    internal val goldSeatWithView: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = "Gate 3",
                category = "Gold",
                section = "Section 105",
                row = "AA",
                seat = "14",
                table = null,
                view = "Side Stage View - Partially Obstructed",
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Only content is passed, so the Surface's color, shape and elevation all come from Surface's
     * own defaults.
     */
    internal val sectionOnlyOnSurface: @Composable () -> Unit = {
        Surface(
            content = sectionOnly
        )
    }

    /**
     * The short section is the only non-null field. Comparing this with longSectionOnly isolates
     * the effect of value length when section is the sole field.
     */
    internal val sectionOnly: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = null,
                category = null,
                section = "Section 205",
                row = null,
                seat = null,
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Same Surface wrapping as the other pairs, with nothing else changed.
     */
    internal val seatOnlyOnSurface: @Composable () -> Unit = {
        Surface(
            content = seatOnly
        )
    }

    /**
     * Only seat is set, and its value is a single character. That makes it the shortest
     * single-field value among these samples.
     */
    internal val seatOnly: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = null,
                category = null,
                section = null,
                row = null,
                seat = "7",
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Declared ahead of longCategoryOnly even though its own target appears further down. The
     * reference is still resolved only when this lambda is invoked.
     */
    internal val longRowSeatAndTableOnSurface: @Composable () -> Unit = {
        Surface(
            content = longRowSeatAndTable
        )
    }

    /**
     * Wraps longCategoryOnly in a default Surface.
     */
    internal val longCategoryOnlyOnSurface: @Composable () -> Unit = {
        Surface(
            content = longCategoryOnly
        )
    }

    /**
     * Only category is set, using a long multi-word value. Every other field is null, so the long
     * text has no neighbours in the layout.
     */
    internal val longCategoryOnly: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = null,
                category = "Reduced Mobility - Silver Premium Accessibility",
                section = null,
                row = null,
                seat = null,
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Section is short, while row, seat and table each carry long strings, so three long values
     * sit next to one another. Venue, category, view, standingArea and accessibility are null.
     */
    internal val longRowSeatAndTable: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = null,
                category = null,
                section = "Section 205",
                row = "Row H - Premium Seating Area",
                seat = "Seat 14 - Wheelchair Accessible",
                table = "Center Table 12 - VIP Reserved",
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Wraps allFields in a default Surface.
     */
    internal val allFieldsOnSurface: @Composable () -> Unit = {
        Surface(
            content = allFields
        )
    }

    /**
     * All nine fields are non-null here, and this is the only sample that fills every field.
     * Section uses the long grandstand name rather than the short "Section 205".
     */
    internal val allFields: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = "Main Entrance North - Gate 12",
                category = "Reduced Mobility - Silver",
                section = "Lower Grandstand North Sector - Visitors",
                row = "Row H",
                seat = "Seat 7",
                table = "Center Table 12",
                view = "Side Stage View - Partially Obstructed",
                standingArea = "Upper Covered Tribune West",
                accessibility = "Wheelchair Access - Left Side Ramp"
            )
        )
    }

    /**
     * Wraps venueAndCategoryOnly in a default Surface.
     */
    internal val venueAndCategoryOnlyOnSurface: @Composable () -> Unit = {
        Surface(
            content = venueAndCategoryOnly
        )
    }

    /**
     * Both venue and category are long, and the other fields are null. The category string matches
     * the one in longCategoryOnly, so comparing the two shows what adding a venue changes.
     */
    internal val venueAndCategoryOnly: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = "Main Entrance North - Gate 12",
                category = "Reduced Mobility - Silver Premium Accessibility",
                section = null,
                row = null,
                seat = null,
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Wraps venueCategorySectionRowSeat in a default Surface.
     */
    internal val venueCategorySectionRowSeatOnSurface: @Composable () -> Unit = {
        Surface(
            content = venueCategorySectionRowSeat
        )
    }

    /**
     * Five fields are set, with short section, row and seat values. The data equals
     * largeSeatView's except that venue here is the long gate name, and this sample leaves small
     * at its default.
     */
    internal val venueCategorySectionRowSeat: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = "Main Entrance North - Gate 12",
                category = "Reduced Mobility - Silver",
                section = "Section 205",
                row = "H",
                seat = "7",
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Wraps longSectionWithRowAndSeat in a default Surface.
     */
    internal val longSectionWithRowAndSeatOnSurface: @Composable () -> Unit = {
        Surface(
            content = longSectionWithRowAndSeat
        )
    }

    /**
     * Holds the same long section as longSectionOnly, with the short row "H" and seat "7" added.
     */
    internal val longSectionWithRowAndSeat: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = null,
                category = null,
                section = "Lower Grandstand North Sector - Visitors",
                row = "H",
                seat = "7",
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Wraps largeSeatView in a default Surface.
     */
    internal val largeSeatViewOnSurface: @Composable () -> Unit = {
        Surface(
            content = largeSeatView
        )
    }

    /**
     * The only sample that passes small = false. Every other sample omits small and so gets
     * SeatView's default. Its seating data differs from venueCategorySectionRowSeat only in the
     * shorter venue "Gate 7".
     */
    internal val largeSeatView: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = "Gate 7",
                category = "Reduced Mobility - Silver",
                section = "Section 205",
                row = "H",
                seat = "7",
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            ),
            small = false
        )
    }

    /**
     * Wraps longSectionOnly in a default Surface.
     */
    internal val longSectionOnlyOnSurface: @Composable () -> Unit = {
        Surface(
            content = longSectionOnly
        )
    }

    /**
     * Only section is set, using the long name. Compare with sectionOnly, which sets only a
     * short section.
     */
    internal val longSectionOnly: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = null,
                category = null,
                section = "Lower Grandstand North Sector - Visitors",
                row = null,
                seat = null,
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Wraps allFieldsButTableAndView in a default Surface.
     */
    internal val allFieldsButTableAndViewOnSurface: @Composable () -> Unit = {
        Surface(
            content = allFieldsButTableAndView
        )
    }

    /**
     * Same shape as allFields, but table and view are null, so that layout can be checked
     * without them.
     */
    internal val allFieldsButTableAndView: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = "Main Entrance North - Gate 12",
                category = "Reduced Mobility - Silver",
                section = "Section 205",
                row = "Row H",
                seat = "Seat 7",
                table = null,
                view = null,
                standingArea = "Upper Covered Tribune West",
                accessibility = "Wheelchair Access - Left Side Ramp"
            )
        )
    }

    /**
     * Only view is set. Its value extends the view string used by goldSeatWithView and allFields,
     * making it the longest view in these samples.
     */
    internal val longViewOnly: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = null,
                category = null,
                section = null,
                row = null,
                seat = null,
                table = null,
                view = "Side Stage View - Partially Obstructed By Structural Column",
                standingArea = null,
                accessibility = null
            )
        )
    }

    /**
     * Wraps longViewOnly, which is declared above it.
     */
    internal val longViewOnlyOnSurface: @Composable () -> Unit = {
        Surface(
            content = longViewOnly
        )
    }

    /**
     * Wraps venueCategoryAndSeat in a default Surface.
     */
    internal val venueCategoryAndSeatOnSurface: @Composable () -> Unit = {
        Surface(
            content = venueCategoryAndSeat
        )
    }

    /**
     * Venue, category and seat are set while section and row are null. This leaves a gap between
     * the outer fields that are filled.
     */
    internal val venueCategoryAndSeat: @Composable () -> Unit = {
        SeatView(
            left = LocalAppColorScheme.current.typo,
            right = LocalAppColorScheme.current.typo,
            modifier = Modifier.fillMaxWidth(),
            seatingInfo = SeatingInfo(
                venue = "Gate 7",
                category = "Gold",
                section = null,
                row = null,
                seat = "7",
                table = null,
                view = null,
                standingArea = null,
                accessibility = null
            )
        )
    }
}
