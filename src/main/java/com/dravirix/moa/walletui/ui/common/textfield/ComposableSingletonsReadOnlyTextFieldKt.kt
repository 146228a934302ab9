/*
 * Each field lambda is stored once as a shared value and reused as the content of a matching
 * Surface wrapper, so a field and its wrapped form always draw with the same arguments.
 */
package com.dravirix.moa.walletui.ui.common.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable

// Preview content for ReadOnlyTextField: a plain field and one showing an error text.
internal object ComposableSingletonsReadOnlyTextFieldKt {
  /**
   * Passes null as the fourth argument, so no error text is shown.
   */
  internal val plainField: @Composable () -> Unit = {
    ReadOnlyTextField("Test", Modifier.fillMaxWidth(),
        Icons.Default.CalendarMonth, null)
  }

  /**
   * Surface gives the field a Material background and content colour to draw on.
   */
  internal val plainFieldPreview: @Composable () -> Unit = {
    Surface(content = plainField)
  }

  /**
   * Same label, width and icon as plainField; only the fourth argument differs, a translatable
   * string built from the empty-field error resource.
   */
  internal val fieldWithError: @Composable () -> Unit = {
    ReadOnlyTextField("Test", Modifier.fillMaxWidth(),
        Icons.Default.CalendarMonth,
        WalletTextRes.ticket_personalization_error_field_empty.asTranslatable())
  }

  internal val fieldWithErrorPreview: @Composable () -> Unit = {
    Surface(content = fieldWithError)
  }
}
