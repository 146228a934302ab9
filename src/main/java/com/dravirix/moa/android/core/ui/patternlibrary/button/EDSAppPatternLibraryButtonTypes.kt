/*
 * Catalogue demos for the app's button styles. Each enum entry pairs a visible label with, for
 * square and mono, the hierarchy value handed to the button composable. Each view draws the label
 * as a heading, then the same button three times: default, loading and disabled. The views emit
 * siblings without a layout container of their own, so the caller's layout decides how they stack.
 * Pill entries carry no hierarchy value, so their view picks one of three separate composables per
 * entry instead.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.button

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoButton
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillPrimaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillSecondaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillTertiaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** The square button hierarchies shown in the catalogue. */
enum class EDSAppSquareButtonType(val label: String, val hierarchy: EDSAppSquareButtonHierarchy) {
    PRIMARY("Square Primary Button", EDSAppSquareButtonHierarchy.PRIMARY),
    SECONDARY("Square Secondary Button", EDSAppSquareButtonHierarchy.SECONDARY),
    TERTIARY("Square Tertiary Button", EDSAppSquareButtonHierarchy.TERTIARY),
}

/** The pill button hierarchies shown in the catalogue. */
enum class EDSAppPillButtonType(val label: String) {
    PRIMARY("Pill Primary Button"),
    SECONDARY("Pill Secondary Button"),
    TERTIARY("Pill Tertiary Button"),
}

/** The mono button hierarchies shown in the catalogue. */
enum class EDSAppMonoButtonType(val label: String, val hierarchy: EDSAppMonoButtonHierarchy) {
    /**
     * Mono has only PRIMARY and TERTIARY entries, and the constructor requires a matching
     * EDSAppMonoButtonHierarchy value for any entry added.
     */
    PRIMARY("Mono Primary Button", EDSAppMonoButtonHierarchy.PRIMARY),
    TERTIARY("Mono Tertiary Button", EDSAppMonoButtonHierarchy.TERTIARY),
}

/** One button type: its name, then the button default, loading and disabled. */
@Composable
fun EDSAppPatternLibrarySquareButtonView(type: EDSAppSquareButtonType) {
    EDSAppText(style = LocalTextStyles.current.label.emphasize.medium, text = type.label)
    // The label plus the state name gives each button's text, e.g. "Square Primary Button
    // Default". Every onClick here is empty.
    EDSAppSquareButton(hierarchy = type.hierarchy, text = "${type.label} Default", onClick = {})
    EDSAppSquareButton(hierarchy = type.hierarchy, text = "${type.label} Loading", onClick = {}, isLoading = true)
    // Disabled passes only enabled = false and leaves isLoading at the callee's default.
    EDSAppSquareButton(hierarchy = type.hierarchy, text = "${type.label} Disabled", onClick = {}, enabled = false)
}

/**
 * Shows the same three states as the square view, driven by a table of (state name, (enabled,
 * isLoading)) pairs. For example, "Loading" yields enabled = true and isLoading = true.
 */
@Composable
fun EDSAppPatternLibraryPillButtonView(type: EDSAppPillButtonType) {
    EDSAppText(style = LocalTextStyles.current.label.emphasize.medium, text = type.label)
    listOf("Default" to (true to false), "Loading" to (true to true), "Disabled" to (false to false)).forEach { (state, flags) ->
        val (enabled, isLoading) = flags
        val text = "${type.label} $state"
        // Each branch calls a different composable, so a new EDSAppPillButtonType entry needs its
        // own branch here.
        when (type) {
            EDSAppPillButtonType.PRIMARY -> EDSAppPillPrimaryButton(text = text, onClick = {}, enabled = enabled, isLoading = isLoading)
            EDSAppPillButtonType.SECONDARY -> EDSAppPillSecondaryButton(text = text, onClick = {}, enabled = enabled, isLoading = isLoading)
            EDSAppPillButtonType.TERTIARY -> EDSAppPillTertiaryButton(text = text, onClick = {}, enabled = enabled, isLoading = isLoading)
        }
    }
}

/**
 * Mono counterpart of the square view: a heading, then the default, loading and disabled buttons
 * of the entry's hierarchy.
 */
@Composable
fun EDSAppPatternLibraryMonoButtonView(type: EDSAppMonoButtonType) {
    EDSAppText(style = LocalTextStyles.current.label.emphasize.medium, text = type.label)
    EDSAppMonoButton(hierarchy = type.hierarchy, text = "${type.label} Default", onClick = {})
    EDSAppMonoButton(hierarchy = type.hierarchy, text = "${type.label} Loading", onClick = {}, isLoading = true)
    EDSAppMonoButton(hierarchy = type.hierarchy, text = "${type.label} Disabled", onClick = {}, enabled = false)
}
