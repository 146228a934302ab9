/*
 * Keeps fixed composable lambdas that show the time picker dialog at 14:30 and at 8:49, with
 * callbacks that do nothing; the OnSurface variants reuse them as the content of a Material 3
 * Surface.
 */
package com.dravirix.moa.android.core.ui.composables.picker

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsEdsAppTimePickerDialogKt {
  internal val afternoonTimePickerDialog: @Composable () -> Unit = @Composable {
    EdsAppTimePickerDialog(
        hour = 14,
        minute = 30,
        onDismiss = {},
        onConfirm = { h: Int, m: Int -> },
    )
  }

  /**
   * The referenced field is read only when this lambda runs, so the order in which the fields are
   * declared does not matter here.
   */
  internal val afternoonTimePickerDialogOnSurface: @Composable () -> Unit = @Composable {
    Surface(
        content = ComposableSingletonsEdsAppTimePickerDialogKt.afternoonTimePickerDialog,
    )
  }

  internal val morningTimePickerDialog: @Composable () -> Unit = @Composable {
    EdsAppTimePickerDialog(
        hour = 8,
        minute = 49,
        onDismiss = {},
        onConfirm = { h: Int, m: Int -> },
    )
  }

  internal val morningTimePickerDialogOnSurface: @Composable () -> Unit = @Composable {
    Surface(
        content = ComposableSingletonsEdsAppTimePickerDialogKt.morningTimePickerDialog,
    )
  }
}
