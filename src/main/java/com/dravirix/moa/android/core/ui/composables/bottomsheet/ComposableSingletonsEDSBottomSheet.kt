/*
 * Holds reusable composable lambdas as fields of one object, so each is created once. Every
 * preview lambda passes a body lambda from the same object to EDSBottomSheet, and all but the
 * untitled one also pass a header title; no other field here uses closeIcon.
 */
package com.dravirix.moa.android.core.ui.composables.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

// Shared composable lambdas for the bottom sheet and its previews.
internal object ComposableSingletonsEDSBottomSheet {
  /**
   * The "Close" string is the icon's content description, which accessibility services read out.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        "Close",
    )
  }

  internal val titledSheetBody: @Composable () -> Unit = {
    EDSAppText(LocalTextStyles.current.paragraph.default.medium, "Simple body content")
  }

  internal val titledSheetPreview: @Composable () -> Unit = {
    EDSBottomSheet(
        headerTitle = "Sheet title",
        bodyContent = titledSheetBody
    )
  }

  internal val untitledSheetBody: @Composable () -> Unit = {
    EDSAppText(LocalTextStyles.current.paragraph.default.medium, "Body without header")
  }

  /**
   * Leaves out headerTitle, so EDSBottomSheet uses that parameter's default value.
   */
  internal val untitledSheetPreview: @Composable () -> Unit = {
    EDSBottomSheet(
        bodyContent = untitledSheetBody
    )
  }

  internal val longContentBody: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      // Runs ten times with it from 0 to 9, giving "Paragraph 0" through "Paragraph 9". Each
      // paragraph is followed by a medium spacer, the last one included, so this body is much
      // taller than the single-line ones.
      repeat((10)) {
        EDSAppText(LocalTextStyles.current.paragraph.default.medium, ("Paragraph $it" + " \u2013 Lorem ipsum dolor sit amet."))
        VerticalSpacer(LocalDimens.current.container.padding.md)
      }
    }
  }

  internal val longContentPreview: @Composable () -> Unit = {
    EDSBottomSheet(
        headerTitle = "Long content",
        bodyContent = longContentBody
    )
  }

  internal val darkModeBody: @Composable () -> Unit = {
    EDSAppText(LocalTextStyles.current.paragraph.default.medium, "Dark theme body")
  }

  internal val darkModePreview: @Composable () -> Unit = {
    EDSBottomSheet(
        headerTitle = "Dark mode",
        bodyContent = darkModeBody
    )
  }
}
