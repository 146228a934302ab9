/*
 * Holds reusable composable lambdas of two kinds: fixed list content (section headings, an
 * empty-state text and an OR separator) typed with a LazyItemScope receiver, as lazy list item
 * content is, and parameterless previews built from sample data. Since they are vals of an object,
 * each lambda is created once and the same instance is reused. The screen previews differ only in
 * which lists fill FeatureToggleInspectionUiState, covering the empty, flags-only, toggles-only
 * and combined cases.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles

// Shared composable lambdas for the feature toggle inspection list items and previews.
internal object `ComposableSingletons$FeatureToggleInspectionActivityKt` {
    internal val ftsSectionTitle: @Composable LazyItemScope.() -> Unit = {
        OverviewSectionTitle(title = "FTS")
    }

    /**
     * Style and color come from localTextStyles.current and localColors.current, so this text
     * follows whichever theme values are provided above it in the composition.
     */
    internal val noConstraintGroupsText: @Composable LazyItemScope.() -> Unit = {
        EDSAppText(
            text = "No constraint groups.",
            style = localTextStyles.current.paragraph.default.medium,
            color = localColors.current.content.primary,
        )
    }

    internal val orSeparator: @Composable LazyItemScope.() -> Unit = {
        SeparatorLabel(text = "OR")
    }

    internal val validSectionTitle: @Composable LazyItemScope.() -> Unit = {
        OverviewSectionTitle(title = "FTS \u2014 Valid")
    }

    internal val malformedSectionTitle: @Composable LazyItemScope.() -> Unit = {
        OverviewSectionTitle(title = "FTS \u2014 Malformed")
    }

    /**
     * Only toggles is passed, so every other field of FeatureToggleInspectionUiState keeps its
     * default; onBack does nothing because a preview has no navigation.
     */
    internal val emptyScreenPreview: @Composable () -> Unit = {
        FeatureToggleInspectionScreen(
            state = FeatureToggleInspectionUiState(toggles = emptyList()),
            onBack = {},
        )
    }

    internal val mixpanelFlagsOnlyScreenPreview: @Composable () -> Unit = {
        FeatureToggleInspectionScreen(
            state = FeatureToggleInspectionUiState(
                toggles = emptyList(),
                mixpanelFlags = sampleMixpanelFlags(),
            ),
            onBack = {},
        )
    }

    internal val togglesAndMixpanelFlagsScreenPreview: @Composable () -> Unit = {
        FeatureToggleInspectionScreen(
            state = FeatureToggleInspectionUiState(
                toggles = sampleToggles(),
                mixpanelFlags = sampleMixpanelFlags(),
            ),
            onBack = {},
        )
    }

    internal val togglesOnlyScreenPreview: @Composable () -> Unit = {
        FeatureToggleInspectionScreen(
            state = FeatureToggleInspectionUiState(toggles = sampleToggles()),
            onBack = {},
        )
    }

    /**
     * The three detail previews depend on sampleToggles() holding at least three entries: first()
     * throws NoSuchElementException on an empty list, and [1] or [2] throw
     * IndexOutOfBoundsException on shorter ones.
     */
    internal val firstToggleDetailPreview: @Composable () -> Unit = {
        FeatureToggleDetailContent(toggle = sampleToggles().first())
    }

    internal val secondToggleDetailPreview: @Composable () -> Unit = {
        FeatureToggleDetailContent(toggle = sampleToggles()[1])
    }

    internal val thirdToggleDetailPreview: @Composable () -> Unit = {
        FeatureToggleDetailContent(toggle = sampleToggles()[2])
    }
}
