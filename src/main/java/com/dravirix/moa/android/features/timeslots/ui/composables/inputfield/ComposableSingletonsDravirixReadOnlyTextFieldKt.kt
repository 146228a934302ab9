/*
 * Defines four composable lambdas, each built once by composableLambdaInstance under a fixed
 * integer key with tracked set to false. Two of them call DravirixReadOnlyTextField directly with
 * the text "Test", full width and a downward-arrow icon, and they differ only in their last
 * argument. The two OnSurface lambdas read those two from this same object and pass them unchanged
 * as a Surface's content.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.inputfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

// Preview content of the read-only text field, held as keyed composable lambdas.
@Suppress("ClassName", "UNCHECKED_CAST")
internal object `ComposableSingletons$DravirixReadOnlyTextFieldKt` {
  internal val textField: @Composable () -> Unit = composableLambdaInstance(
    key = -1912033026,
    tracked = false,
    block = @Composable {
      // rememberVectorPainter keeps the painter across recompositions. The trailing null is the
      // only difference between this call and the one in errorTextField below.
      com.dravirix.moa.android.features.timeslots.ui.composables.inputfield.DravirixReadOnlyTextField(
          "Test", Modifier.fillMaxWidth(), rememberVectorPainter(Icons.Default.ArrowDownward), null
      )
    }
  ) as @Composable () -> Unit

  internal val textFieldOnSurface: @Composable () -> Unit = composableLambdaInstance(
    key = 1991746809,
    tracked = false,
    block = @Composable {
      // The lambda is read from the object when the block runs, so the Surface draws exactly the
      // same field as textField.
      val content =
        `ComposableSingletons$DravirixReadOnlyTextFieldKt`.textField
      Surface(
        content = content,
      )
    }
  ) as @Composable () -> Unit

  internal val errorTextField: @Composable () -> Unit = composableLambdaInstance(
    key = 94875335,
    tracked = false,
    block = @Composable {
      com.dravirix.moa.android.features.timeslots.ui.composables.inputfield.DravirixReadOnlyTextField(
          "Test", Modifier.fillMaxWidth(), rememberVectorPainter(Icons.Default.ArrowDownward),
          "errormessage"
      )
    }
  ) as @Composable () -> Unit

  internal val errorTextFieldOnSurface: @Composable () -> Unit = composableLambdaInstance(
    key = -1680835966,
    tracked = false,
    block = @Composable {
      // This wraps the error variant the same way textFieldOnSurface wraps the plain one.
      val content =
        `ComposableSingletons$DravirixReadOnlyTextFieldKt`.errorTextField
      Surface(
        content = content,
      )
    }
  ) as @Composable () -> Unit
}
