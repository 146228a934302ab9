/*
 * Builds a scrollable catalog page that shows three button families (square, pill and mono), each
 * in its own titled section. Every section walks all entries of its type enum and draws one row
 * per entry, so a new enum entry appears here with no change to this file. Dividers separate the
 * sections, and the preview draws the page in dark and light mode.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.button

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * A stateless composable that displays the "Buttons" section in the component catalog.
 *
 * This composable showcases the square, pill and mono button variants.
 */
@Composable
fun EDSAppPatternLibraryButtonsView(
    modifier: Modifier = Modifier
) {
    // The scroll state is remembered so the position survives recomposition; the page needs it
    // because every variant of all three families is stacked in one column.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each section gets a distinct key because the section wraps its content in key(key),
        // which keeps the sections' identities apart.
        EDSAppPatternSection(
            key = "SquareButtonsSection",
            title = "Square Buttons",
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Entries render in declaration order, one row each.
            EDSAppSquareButtonType.entries.forEach { status ->
                EDSAppPatternLibrarySquareButtonView(type = status)
            }
        }

        // This divider sits between sections and is in addition to the one each section draws
        // under its title.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs)
        )

        EDSAppPatternSection(
            key = "PillButtonsSection",
            title = "Pill Buttons",
            modifier = Modifier
                .fillMaxWidth()
        ) {
            EDSAppPillButtonType.entries.forEach { status ->
                EDSAppPatternLibraryPillButtonView(type = status)
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs)
        )

        EDSAppPatternSection(
            key = "MonoButtonsSection",
            title = "Mono Buttons",
            modifier = Modifier
                .fillMaxWidth()
        ) {
            EDSAppMonoButtonType.entries.forEach { status ->
                EDSAppPatternLibraryMonoButtonView(type = status)
            }
        }

    }
}

/**
 * Both previews render the same page, one per night-mode setting.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "Dark Mode"
)
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    name = "Light Mode"
)
@Composable
private fun Preview_EDSAppPatternLibraryButtonsView() {
    EDSAppTheme {
        EDSAppPatternLibraryButtonsView()
    }
}
