/*
 * Lays out a catalogue of the app's square, pill and mono buttons, each shown in a default, a
 * loading and a disabled state with star icons and empty click handlers. The three section lambdas
 * take a ColumnScope receiver, so a caller has to invoke them inside a Column, which stacks their
 * headings, buttons and dividers vertically. Headings read LocalTextStyles and dividers read
 * LocalDimens when the lambda runs, so a theme providing those composition locals must sit above
 * the calling Column. The last lambda takes no receiver and just renders
 * EDSAppPatternLibraryButtonsView.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoButton
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillPrimaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillSecondaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillTertiaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Each field is created once, when the object is initialised, and every caller shares that one
 * lambda; its body still runs again on each composition, so theme values are read fresh every
 * time. Button counts per section: square is 3 hierarchies times 3 states, giving 9 buttons and 2
 * dividers. Pill also gives 9 buttons and 2 dividers, but picks the hierarchy by calling a
 * different composable instead of passing an enum. Mono gives 2 text hierarchies times 3 states
 * plus 2 icon hierarchies times 3 states, so 12 buttons and 3 dividers. Only the icon buttons get
 * extra vertical padding, taken from the container xxxs token.
 */
object `ComposableSingletons$EDSAppPatternLibraryButtonsViewKt` {
    // Square buttons section
    internal val squareButtonsSection: @Composable ColumnScope.() -> Unit = {
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Primary",
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.PRIMARY,
            "Primary Button Default",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.PRIMARY,
            "Primary Button Loading",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.PRIMARY,
            "Primary Button Disabled",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs),
        )
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Secondary",
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.SECONDARY,
            "Secondary Button Default",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.SECONDARY,
            "Secondary Button Loading",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.SECONDARY,
            "Secondary Button Disabled",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs),
        )
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Tertiary",
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.TERTIARY,
            "Tertiary Button Default",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.TERTIARY,
            "Tertiary Button Loading",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppSquareButton(
            EDSAppSquareButtonHierarchy.TERTIARY,
            "Tertiary Button Disabled",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
    }

    // Pill buttons section
    internal val pillButtonsSection: @Composable ColumnScope.() -> Unit = {
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Primary",
        )
        EDSAppPillPrimaryButton(
            "Primary Button Default",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppPillPrimaryButton(
            "Primary Button Loading",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppPillPrimaryButton(
            "Primary Button Disabled",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs),
        )
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Secondary",
        )
        EDSAppPillSecondaryButton(
            "Secondary Button Default",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppPillSecondaryButton(
            "Secondary Button Loading",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppPillSecondaryButton(
            "Secondary Button Disabled",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs),
        )
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Tertiary",
        )
        EDSAppPillTertiaryButton(
            "Tertiary Button Default",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppPillTertiaryButton(
            "Tertiary Button Loading",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppPillTertiaryButton(
            "Tertiary Button Disabled",
            {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
    }

    // Mono and mono icon buttons section
    internal val monoButtonsSection: @Composable ColumnScope.() -> Unit = {
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Primary",
        )
        EDSAppMonoButton(
            EDSAppMonoButtonHierarchy.PRIMARY,
            text = "Mono Primary Button Default",
            onClick = {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppMonoButton(
            EDSAppMonoButtonHierarchy.PRIMARY,
            text = "Mono Primary Button Loading",
            onClick = {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppMonoButton(
            EDSAppMonoButtonHierarchy.PRIMARY,
            text = "Mono Primary Button Disabled",
            onClick = {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs),
        )
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Tertiary",
        )
        EDSAppMonoButton(
            EDSAppMonoButtonHierarchy.TERTIARY,
            text = "Mono Tertiary Button Default",
            onClick = {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
        )
        EDSAppMonoButton(
            EDSAppMonoButtonHierarchy.TERTIARY,
            text = "Mono Tertiary Button Loading",
            onClick = {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            loading = true,
        )
        EDSAppMonoButton(
            EDSAppMonoButtonHierarchy.TERTIARY,
            text = "Mono Tertiary Button Disabled",
            onClick = {},
            startIcon = rememberVectorPainter(Icons.Default.Star),
            endIcon = rememberVectorPainter(Icons.Default.Star),
            enabled = false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs),
        )
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Icon \u2014 Primary",
        )
        EDSAppMonoIconButton(
            EDSAppMonoIconButtonHierarchy.PRIMARY,
            rememberVectorPainter(Icons.Default.Star),
            {},
            Modifier.padding(vertical = LocalDimens.current.container.padding.xxxs),
        )
        EDSAppMonoIconButton(
            EDSAppMonoIconButtonHierarchy.PRIMARY,
            rememberVectorPainter(Icons.Default.Star),
            {},
            Modifier.padding(vertical = LocalDimens.current.container.padding.xxxs),
            loading = true,
        )
        EDSAppMonoIconButton(
            EDSAppMonoIconButtonHierarchy.PRIMARY,
            rememberVectorPainter(Icons.Default.Star),
            {},
            Modifier.padding(vertical = LocalDimens.current.container.padding.xxxs),
            enabled = false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs),
        )
        EDSAppText(
            LocalTextStyles.current.label.emphasize.medium,
            "Icon \u2014 Tertiary",
        )
        EDSAppMonoIconButton(
            EDSAppMonoIconButtonHierarchy.TERTIARY,
            rememberVectorPainter(Icons.Default.Star),
            {},
            Modifier.padding(vertical = LocalDimens.current.container.padding.xxxs),
        )
        EDSAppMonoIconButton(
            EDSAppMonoIconButtonHierarchy.TERTIARY,
            rememberVectorPainter(Icons.Default.Star),
            {},
            Modifier.padding(vertical = LocalDimens.current.container.padding.xxxs),
            loading = true,
        )
        EDSAppMonoIconButton(
            EDSAppMonoIconButtonHierarchy.TERTIARY,
            rememberVectorPainter(Icons.Default.Star),
            {},
            Modifier.padding(vertical = LocalDimens.current.container.padding.xxxs),
            enabled = false,
        )
    }

    /**
     * Unlike the three sections above, this lambda has no ColumnScope receiver, so it can be
     * invoked from any composable context, not only inside a Column. It calls
     * EDSAppPatternLibraryButtonsView with no arguments. Like the other fields, it is built once
     * on object initialisation and shared.
     */
    internal val buttonsViewPreview: @Composable () -> Unit = {
        EDSAppPatternLibraryButtonsView()
    }
}
