/*
 * Holds the preview's composable body, which resolves the timeslot step label and shows it as
 * medium paragraph text.
 */
package com.dravirix.moa.android.core.ui.l10n

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

internal object ComposableSingletonsRememberLocalizedTextKt {
  /**
   * Kept as a value so the preview can pass it directly as theme content.
   */
  val `textPreview`: @Composable () -> Unit = {
    val stepLabel =
      rememberLocalizedTextRes(TextRes.Timeslots.CTA_STEP_LABEL_TIMESLOT)
    EDSAppText(
      style = LocalTextStyles.current.paragraph.default.medium,
      text = stepLabel,
    )
  }
}
