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
     * Reads lambda1132629114 only when this lambda is invoked, not when the object is initialized.
     * Declaring the target further down is therefore fine, as long as nothing invokes this before
     * the object has finished initializing.
     */
    internal val `lambda824061758`: @Composable () -> Unit = {
        Surface(
            content = lambda1132629114
        )
    }

    /**
     * CompositionLocal.current can only be read during composition, so the colour lookup stays
     * inside the lambda body. Both sides get the same typo colour, so any left/right difference in
     * these samples comes from SeatView and the data, not from colour.
     */
    internal val `lambda1132629114`: @Composable () -> Unit = {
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

    internal val `lambda1051808228`: @Composable () -> Unit = {
        Surface(
            content = lambda_90332120
        )
    }

    /**
     * Only section is non-null here, so SeatView renders with every other field left empty.
     */
    internal val `lambda_90332120`: @Composable () -> Unit = {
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

    internal val `lambda1105748592`: @Composable () -> Unit = {
        Surface(
            content = lambda333560236
        )
    }

    /**
     * Seat is the only field set: a lone short value with no section or row beside it.
     */
    internal val `lambda333560236`: @Composable () -> Unit = {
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

    internal val `lambda_201534105`: @Composable () -> Unit = {
        Surface(
            content = lambda_1343674453
        )
    }

    internal val `lambda_648128397`: @Composable () -> Unit = {
        Surface(
            content = lambda_428813137
        )
    }

    /**
     * Only category is set, and it uses the longest category string in the file.
     */
    internal val `lambda_428813137`: @Composable () -> Unit = {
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
     * Row, seat and table carry descriptive suffixes rather than bare codes. Venue, category and
     * view stay null.
     */
    internal val `lambda_1343674453`: @Composable () -> Unit = {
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

    internal val `lambda299236083`: @Composable () -> Unit = {
        Surface(
            content = lambda_763334865
        )
    }

    /**
     * All nine fields are non-null, the only sample where that holds. It is the reference case for
     * the fullest layout.
     */
    internal val `lambda_763334865`: @Composable () -> Unit = {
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

    internal val `lambda832860590`: @Composable () -> Unit = {
        Surface(
            content = lambda383056370
        )
    }

    /**
     * Venue and category are set and every seat-position field is null.
     */
    internal val `lambda383056370`: @Composable () -> Unit = {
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

    internal val `lambda947834377`: @Composable () -> Unit = {
        Surface(
            content = lambda_1817291443
        )
    }

    /**
     * Same venue and category as the sample above, plus short section, row and seat values.
     */
    internal val `lambda_1817291443`: @Composable () -> Unit = {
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

    internal val `lambda1433054340`: @Composable () -> Unit = {
        Surface(
            content = lambda_1029948216
        )
    }

    /**
     * Pairs the long section name with single-character row and seat values.
     */
    internal val `lambda_1029948216`: @Composable () -> Unit = {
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

    internal val `lambda143439938`: @Composable () -> Unit = {
        Surface(
            content = lambda_750185602
        )
    }

    /**
     * This is the only sample that passes small explicitly. Every other sample uses whatever
     * default SeatView declares for it.
     */
    internal val `lambda_750185602`: @Composable () -> Unit = {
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

    internal val `lambda_1535924350`: @Composable () -> Unit = {
        Surface(
            content = lambda_579592258
        )
    }

    /**
     * Only section is set, using the long name. Compare with lambda_90332120, which sets only a
     * short section.
     */
    internal val `lambda_579592258`: @Composable () -> Unit = {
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

    internal val `lambda_1624983383`: @Composable () -> Unit = {
        Surface(
            content = lambda_1444497691
        )
    }

    /**
     * Same shape as lambda_763334865, but table and view are null, so that layout can be checked
     * without them.
     */
    internal val `lambda_1444497691`: @Composable () -> Unit = {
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
     * Only view is set, with the longest view string in this file. This sample is declared before
     * its Surface wrapper, unlike the others, which makes no difference because the wrapper reads
     * it lazily.
     */
    internal val `lambda_1758282960`: @Composable () -> Unit = {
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
     * Wraps lambda_1758282960, which is declared above it.
     */
    internal val `lambda_616142612`: @Composable () -> Unit = {
        Surface(
            content = lambda_1758282960
        )
    }

    internal val `lambda1963556608`: @Composable () -> Unit = {
        Surface(
            content = lambda1545080388
        )
    }

    /**
     * Sets venue, category and seat but leaves section and row null, so seat appears without its
     * usual neighbours.
     */
    internal val `lambda1545080388`: @Composable () -> Unit = {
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
