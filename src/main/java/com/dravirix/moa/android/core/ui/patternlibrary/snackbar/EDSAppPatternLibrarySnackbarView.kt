/*
 * Renders a scrollable catalogue page that shows each snackbar type (success, info, warning,
 * alert) in three forms: a plain dismissible message, a short message with an expand toggle, and a
 * longer message with an expand toggle. Eight remembered booleans hold the expanded state of the
 * toggled snackbars. Each toggle's click flips its own flag, and Compose then recomposes that
 * snackbar with the new isExpanded value. Close clicks do nothing, so every snackbar stays on the
 * page. The preview at the end wraps the view in EDSAppTheme so it renders under the app theme.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.snackbar

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.composables.snackbar.EDSAppSnackbar
import com.dravirix.moa.android.core.ui.composables.snackbar.EDSAppSnackbarType
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Lays out the four type sections in a fixed order. Each section has an uppercase heading, three
 * snackbars separated by xxs gaps, and an lg gap before the next heading.
 */
@Composable
fun EDSAppPatternLibrarySnackbarView(modifier: Modifier = Modifier) {
    // The flags alternate false and true. In each section the short toggled snackbar therefore
    // starts collapsed and the long one starts expanded. For example, showDetails1 is false for
    // the short success snackbar and showDetails2 is true for the long one. remember keeps these
    // values across recompositions but not when the composable leaves the composition.
    var showDetails1 by remember { mutableStateOf(false) }
    var showDetails2 by remember { mutableStateOf(true) }
    var showDetails3 by remember { mutableStateOf(false) }
    var showDetails4 by remember { mutableStateOf(true) }
    var showDetails5 by remember { mutableStateOf(false) }
    var showDetails6 by remember { mutableStateOf(true) }
    var showDetails7 by remember { mutableStateOf(false) }
    var showDetails8 by remember { mutableStateOf(true) }

    // verticalScroll is chained after the caller's modifier, so the caller's size and padding
    // apply to the scrolling container. rememberScrollState keeps the scroll position across
    // recompositions.
    EDSAppPatternSection(
        key = "SnackbarSection",
        title = "Snackbars",
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {
        // Success Snackbar
        EDSAppText(
            text = "SUCCESS",
            style = LocalTextStyles.current.label.emphasize.medium
        )
        // The xxs gap separates a heading from its first snackbar and snackbars within a section.
        // The larger lg gap appears only between sections.
        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // This one passes no expand arguments, so it relies on EDSAppSnackbar's defaults for the
        // toggle parameters.
        EDSAppSnackbar(
            type = EDSAppSnackbarType.SUCCESS,
            text = "This is a success message!",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // isExpanded reads showDetails1 and the click writes its negation. Starting from false,
        // one tap stores true, which triggers a recomposition that passes isExpanded = true. A
        // second tap returns it to false.
        EDSAppSnackbar(
            type = EDSAppSnackbarType.SUCCESS,
            text = "This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails1,
            onExpandToggleClick = { showDetails1 = !showDetails1 },
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // The text repeats one sentence twice so that the toggle can be compared on a longer
        // message. The snackbar starts expanded because showDetails2 begins as true.
        EDSAppSnackbar(
            type = EDSAppSnackbarType.SUCCESS,
            text = "This event has a ticket limit per person. This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails2,
            onExpandToggleClick = { showDetails2 = !showDetails2 },
        )

        // Closes the success section with the larger gap before the INFO heading.
        VerticalSpacer(LocalDimens.current.container.gap.lg)

        // Info Snackbar
        EDSAppText(
            text = "INFO",
            style = LocalTextStyles.current.label.emphasize.medium
        )
        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        EDSAppSnackbar(
            type = EDSAppSnackbarType.INFO,
            text = "This is an info message!",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // This section follows the same pattern with showDetails3 and showDetails4. Each flag must
        // be read and written by exactly one snackbar; if two snackbars shared a flag, they would
        // expand and collapse together.
        EDSAppSnackbar(
            type = EDSAppSnackbarType.INFO,
            text = "This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails3,
            onExpandToggleClick = { showDetails3 = !showDetails3 },
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        EDSAppSnackbar(
            type = EDSAppSnackbarType.INFO,
            text = "This event has a ticket limit per person. This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails4,
            onExpandToggleClick = { showDetails4 = !showDetails4 },
        )

        VerticalSpacer(LocalDimens.current.container.gap.lg)

        // Warning Snackbars
        EDSAppText(
            text = "WARNING",
            style = LocalTextStyles.current.label.emphasize.medium
        )
        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        EDSAppSnackbar(
            type = EDSAppSnackbarType.WARNING,
            text = "This is a warning message!",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // The warning section uses showDetails5 for its short toggled snackbar and showDetails6
        // for its long one.
        EDSAppSnackbar(
            type = EDSAppSnackbarType.WARNING,
            text = "This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails5,
            onExpandToggleClick = { showDetails5 = !showDetails5 },
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        EDSAppSnackbar(
            type = EDSAppSnackbarType.WARNING,
            text = "This event has a ticket limit per person. This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails6,
            onExpandToggleClick = { showDetails6 = !showDetails6 },
        )

        // Separates the warning section from the alert section, which is the last one.
        VerticalSpacer(LocalDimens.current.container.gap.lg)

        // Alert Snackbar
        EDSAppText(
            text = "ALERT",
            style = LocalTextStyles.current.label.emphasize.medium
        )
        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        EDSAppSnackbar(
            type = EDSAppSnackbarType.ALERT,
            text = "This is an alert message!",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // The alert section uses showDetails7 and showDetails8, the last two flags.
        EDSAppSnackbar(
            type = EDSAppSnackbarType.ALERT,
            text = "This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails7,
            onExpandToggleClick = { showDetails7 = !showDetails7 },
        )

        VerticalSpacer(LocalDimens.current.container.gap.xxs)

        // This is the final item in the section, so no spacer follows it.
        EDSAppSnackbar(
            type = EDSAppSnackbarType.ALERT,
            text = "This event has a ticket limit per person. This event has a ticket limit per person.",
            onCloseClick = { /* No-op */ },
            modifier = Modifier.fillMaxWidth(),
            showExpandToggle = true,
            isExpanded = showDetails8,
            onExpandToggleClick = { showDetails8 = !showDetails8 },
        )
    }
}

/**
 * showBackground = true draws a background behind the preview.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_EDSAppPatternLibrarySnackbarView() {
    // Supplies the app theme so the view's text styles and dimension tokens are read from it in
    // the preview.
    EDSAppTheme {
        // Called with the default Modifier, so the preview shows the page without any size or
        // padding from a caller.
        EDSAppPatternLibrarySnackbarView()
    }
}
