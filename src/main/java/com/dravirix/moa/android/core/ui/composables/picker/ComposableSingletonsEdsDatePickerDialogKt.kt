/*
 * Keeps fixed composable lambdas that show the date picker dialog opened on 15 July 2025, with
 * callbacks that ignore dismissal and the picked date; the OnSurface variants place them inside a
 * Material 3 Surface.
 */
package com.dravirix.moa.android.core.ui.composables.picker

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import java.time.LocalDate

internal object ComposableSingletonsEdsDatePickerDialogKt {
  internal val datePickerDialog: @Composable () -> Unit = @Composable {
    val date: LocalDate = LocalDate.of(2025, 7, 15)
    EdsDatePickerDialog(
        initialDate = date,
        onDismiss = {},
        onDatePicked = { it: LocalDate -> },
    )
  }

  internal val datePickerDialogOnSurface: @Composable () -> Unit = @Composable {
    Surface(
        content = ComposableSingletonsEdsDatePickerDialogKt.datePickerDialog,
    )
  }

  /**
   * Takes the same inputs as datePickerDialog: the same initial date and the same no-op callbacks.
   */
  internal val secondDatePickerDialog: @Composable () -> Unit = @Composable {
    val date: LocalDate = LocalDate.of(2025, 7, 15)
    EdsDatePickerDialog(
        initialDate = date,
        onDismiss = {},
        onDatePicked = { it: LocalDate -> },
    )
  }

  internal val secondDatePickerDialogOnSurface: @Composable () -> Unit = @Composable {
    Surface(
        content = ComposableSingletonsEdsDatePickerDialogKt.secondDatePickerDialog,
    )
  }
}
