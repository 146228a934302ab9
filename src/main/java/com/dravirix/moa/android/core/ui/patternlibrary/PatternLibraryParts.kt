/*
 * Shared pieces of the pattern-library screen: its title, a decorative close icon, the
 * colour-scheme option type, and the page body that turns a pager index into one component
 * gallery. The body resolves the index through patternLibComponentType and then picks the gallery
 * by matching the resulting PatternLibraryComponentType, so a new entry needs a branch here before
 * it shows a page. All galleries but one share a single full-size modifier with horizontal page
 * padding.
 */
package com.dravirix.moa.android.core.ui.patternlibrary

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.patternlibrary.button.EDSAppPatternLibraryButtonsView
import com.dravirix.moa.android.core.ui.patternlibrary.checkbox.EDSAppPatternLibraryCheckboxView
import com.dravirix.moa.android.core.ui.patternlibrary.chip.EDSAppPatternLibraryChipView
import com.dravirix.moa.android.core.ui.patternlibrary.divider.EDSAppPatternLibraryDividerView
import com.dravirix.moa.android.core.ui.patternlibrary.gradient.EDSAppPatternLibraryGradientView
import com.dravirix.moa.android.core.ui.patternlibrary.infocard.EDSAppPatternLibraryInfoCardView
import com.dravirix.moa.android.core.ui.patternlibrary.inputfield.EDSAppPatternLibraryInputFieldView
import com.dravirix.moa.android.core.ui.patternlibrary.picker.EDSAppPatternLibraryPickerView
import com.dravirix.moa.android.core.ui.patternlibrary.progressindicator.EDSAppPatternLibraryProgressIndicator
import com.dravirix.moa.android.core.ui.patternlibrary.radiobutton.EDSAppPatternLibraryRadioButtonView
import com.dravirix.moa.android.core.ui.patternlibrary.selectioncard.EDSAppPatternLibrarySelectionCard
import com.dravirix.moa.android.core.ui.patternlibrary.snackbar.EDSAppPatternLibrarySnackbarView
import com.dravirix.moa.android.core.ui.patternlibrary.switch_.EDSAppPatternLibrarySwitchView
import com.dravirix.moa.android.core.ui.patternlibrary.typography.EDSAppPatternLibraryTypographyView
import com.dravirix.moa.android.core.ui.theme.tokens.color.EDSAppColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** A colour scheme the pattern library can switch to, with its pill label. */
internal data class PatternLibraryColorSchemeOption(val label: String, val scheme: EDSAppColorScheme)

/**
 * Display-large heading with a fixed title literal that is shown as is in every locale.
 */
@Composable
internal fun PatternLibraryTitle() {
    EDSAppText(style = LocalTextStyles.current.display.emphasize.large, text = "SAMPLECO.EDS Pattern Library")
}

/** Decorative: the button around it carries the click. */
@Composable
internal fun PatternLibraryBackIcon() {
    // The Material Close icon takes its tint from LocalContentColor, so it follows the colour of
    // whatever surrounds it.
    Icon(imageVector = Icons.Default.Close, contentDescription = null)
}

/** The gallery page of the component at pager index [page]. */
@Composable
internal fun PatternLibraryPageContent(page: Int) {
    // The pager index goes in under the parameter name pageCount.
    val componentType = patternLibComponentType(pageCount = page)
    // The page-level xxs padding token, applied left and right of every gallery that takes the
    // modifier.
    val xxs = LocalDimens.current.page.padding.xxs
    // Keyed on the padding value, the modifier chain is rebuilt only when that token changes, so
    // galleries receive an equal modifier across recompositions.
    val modifier = remember(xxs) { Modifier.fillMaxSize().padding(horizontal = xxs) }
    // Fourteen branches, one gallery composable per component type.
    when (componentType) {
        PatternLibraryComponentType.Buttons -> EDSAppPatternLibraryButtonsView(modifier = modifier)
        PatternLibraryComponentType.InfoCards -> EDSAppPatternLibraryInfoCardView(modifier = modifier)
        PatternLibraryComponentType.Gradients -> EDSAppPatternLibraryGradientView(modifier = modifier)
        PatternLibraryComponentType.ProgressIndicator -> EDSAppPatternLibraryProgressIndicator(modifier = modifier)
        // SelectionCard is called without the shared modifier, so it gets neither the full-size
        // fill nor the horizontal padding the other galleries receive.
        PatternLibraryComponentType.SelectionCard -> EDSAppPatternLibrarySelectionCard()
        PatternLibraryComponentType.InputField -> EDSAppPatternLibraryInputFieldView(modifier = modifier)
        PatternLibraryComponentType.Typography -> EDSAppPatternLibraryTypographyView(modifier = modifier)
        PatternLibraryComponentType.Divider -> EDSAppPatternLibraryDividerView(modifier = modifier)
        PatternLibraryComponentType.Checkbox -> EDSAppPatternLibraryCheckboxView(modifier = modifier)
        PatternLibraryComponentType.RadioButton -> EDSAppPatternLibraryRadioButtonView(modifier = modifier)
        PatternLibraryComponentType.Switch -> EDSAppPatternLibrarySwitchView(modifier = modifier)
        PatternLibraryComponentType.Chip -> EDSAppPatternLibraryChipView(modifier = modifier)
        PatternLibraryComponentType.Snackbar -> EDSAppPatternLibrarySnackbarView(modifier = modifier)
        PatternLibraryComponentType.Picker -> EDSAppPatternLibraryPickerView(modifier = modifier)
    }
}
