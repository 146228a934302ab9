package com.dravirix.moa.android.core.ui.composables.picker

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import java.time.LocalDate

internal object ComposableSingletonsEdsDatePickerDialogKt {
  internal val lambda_1418481614: @Composable () -> Unit = @Composable {
    // A fixed date keeps the dialog identical on every run, unlike LocalDate.now().
    val date: LocalDate = LocalDate.of(2025, 7, 15)
    EdsDatePickerDialog(
        initialDate = date,
        onDismiss = {},
        onDatePicked = { it: LocalDate -> },
    )
  }

  internal val lambda_608039017: @Composable () -> Unit = @Composable {
    // The referenced lambda is read only when this runs, so declaration order within the object
    // does not matter.
    Surface(
        content = ComposableSingletonsEdsDatePickerDialogKt.lambda_1418481614,
    )
  }

  internal val lambda_1265128356: @Composable () -> Unit = @Composable {
    val date: LocalDate = LocalDate.of(2025, 7, 15)
    EdsDatePickerDialog(
        initialDate = date,
        onDismiss = {},
        onDatePicked = { it: LocalDate -> },
    )
  }

  internal val lambda_1699520961: @Composable () -> Unit = @Composable {
    Surface(
        content = ComposableSingletonsEdsDatePickerDialogKt.lambda_1265128356,
    )
  }
}
