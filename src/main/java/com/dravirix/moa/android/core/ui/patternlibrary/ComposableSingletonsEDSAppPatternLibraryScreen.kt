/*
 * Supplies shared composable lambdas for the pattern library screen: a title, a close icon and the
 * content of each pager page. The page lambda turns a page index into a
 * PatternLibraryComponentType through patternLibComponentType. It builds one full-size,
 * horizontally padded modifier from the dimension tokens and passes it to the showcase view for
 * that type. The title and page lambdas read LocalTextStyles and LocalDimens, so they must run
 * inside a composition that provides those theme values.
 */
package com.dravirix.moa.android.core.ui.patternlibrary

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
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
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Each member is a val in a singleton object, so callers get the same lambda instance instead of a
 * new one on every recomposition.
 */
public object `ComposableSingletons$EDSAppPatternLibraryScreenKt` {
  /**
   * Draws a fixed heading in the large emphasized display style of the current text styles.
   */
  internal val libraryTitle: @Composable () -> Unit = {
    val textSection = LocalTextStyles.current
    EDSAppText(style = textSection.display.emphasize.large, text = "SAMPLECO.EDS Pattern Library")
  }

  /**
   * A null contentDescription leaves the icon without an accessibility label, so any label for the
   * close action must come from the element that hosts this icon.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = null,
    )
  }

  /**
   * The PagerScope receiver and Int index match the page content signature of Compose pagers, so
   * the pager calls this lambda once for each page it composes.
   */
  internal val componentPage: @Composable PagerScope.(Int) -> Unit = { page ->
    val componentType = patternLibComponentType(page)
    val pageSection = LocalDimens.current
    val padding = pageSection.page.padding
    val xxs = padding.xxs
    // Page modifier is rebuilt only when the horizontal padding token changes
    val modifier_i = remember(xxs) {
      // Only horizontal padding is applied here; vertical spacing is left to each showcase view.
      Modifier.fillMaxSize().padding(horizontal = xxs)
    }
    when (componentType) {
      // Adding an entry to PatternLibraryComponentType needs a matching branch in this when for
      // that page to show a view.
      PatternLibraryComponentType.Buttons -> {
        EDSAppPatternLibraryButtonsView(modifier = modifier_i)
      }
      PatternLibraryComponentType.InfoCards -> {
        EDSAppPatternLibraryInfoCardView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Gradients -> {
        EDSAppPatternLibraryGradientView(modifier = modifier_i)
      }
      PatternLibraryComponentType.ProgressIndicator -> {
        EDSAppPatternLibraryProgressIndicator(modifier = modifier_i)
      }
      PatternLibraryComponentType.SelectionCard -> {
        // Unlike the other branches, this one gets no modifier, so this page does not receive
        // fillMaxSize or the horizontal page padding.
        EDSAppPatternLibrarySelectionCard()
      }
      PatternLibraryComponentType.InputField -> {
        EDSAppPatternLibraryInputFieldView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Typography -> {
        EDSAppPatternLibraryTypographyView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Divider -> {
        EDSAppPatternLibraryDividerView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Checkbox -> {
        EDSAppPatternLibraryCheckboxView(modifier = modifier_i)
      }
      PatternLibraryComponentType.RadioButton -> {
        EDSAppPatternLibraryRadioButtonView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Switch -> {
        EDSAppPatternLibrarySwitchView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Chip -> {
        EDSAppPatternLibraryChipView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Snackbar -> {
        EDSAppPatternLibrarySnackbarView(modifier = modifier_i)
      }
      PatternLibraryComponentType.Picker -> {
        EDSAppPatternLibraryPickerView(modifier = modifier_i)
      }
    }
  }
}
