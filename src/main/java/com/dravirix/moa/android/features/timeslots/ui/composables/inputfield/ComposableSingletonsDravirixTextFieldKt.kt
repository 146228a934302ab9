/*
 * Defines six composable lambdas, each built once by composableLambdaInstance with its own fixed
 * integer key and tracked set to false. Three of them call DravirixTextField directly, with full
 * width and the ic_dropdown_arrow drawable loaded by painterResource: a plain one, one with an
 * error message and one with a hint. Each of the three is paired with an OnSurface lambda that
 * reads it back from this object and passes it as a Surface's content.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.inputfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dravirix.moa.android.features.timeslots.R

// Preview content of the editable text field, held as keyed composable lambdas.
@Suppress("ClassName", "UNCHECKED_CAST")
internal object `ComposableSingletons$DravirixTextFieldKt` {
  internal val textField: @Composable () -> Unit = composableLambdaInstance(
    key = -1556173208,
    tracked = false,
    block = @Composable {
      // The second argument is an empty lambda, so nothing runs when it is called. The null in
      // fifth place is what sets this call apart from errorTextField.
      com.dravirix.moa.android.features.timeslots.ui.composables.inputfield.DravirixTextField(
          "Test", {
          }, Modifier.fillMaxWidth(), painterResource(R.drawable.ic_dropdown_arrow), null
      )
    }
  ) as @Composable () -> Unit

  internal val textFieldOnSurface: @Composable () -> Unit = composableLambdaInstance(
    key = 847070221,
    tracked = false,
    block = @Composable {
      val content =
        `ComposableSingletons$DravirixTextFieldKt`.textField
      Surface(
        content = content,
      )
    }
  ) as @Composable () -> Unit

  internal val errorTextField: @Composable () -> Unit = composableLambdaInstance(
    key = -1007377359,
    tracked = false,
    block = @Composable {
      com.dravirix.moa.android.features.timeslots.ui.composables.inputfield.DravirixTextField(
          "Test", {
          }, Modifier.fillMaxWidth(), painterResource(R.drawable.ic_dropdown_arrow), "errormessage"
      )
    }
  ) as @Composable () -> Unit

  internal val errorTextFieldOnSurface: @Composable () -> Unit = composableLambdaInstance(
    key = -2053920234,
    tracked = false,
    block = @Composable {
      val content =
        `ComposableSingletons$DravirixTextFieldKt`.errorTextField
      Surface(
        content = content,
      )
    }
  ) as @Composable () -> Unit

  internal val hintTextField: @Composable () -> Unit = composableLambdaInstance(
    key = 1238733448,
    tracked = false,
    block = @Composable {
      // This call has an empty first argument and adds false and "my hint" as its sixth and
      // seventh arguments. The other calls leave these two out, so those parameters must have
      // defaults.
      com.dravirix.moa.android.features.timeslots.ui.composables.inputfield.DravirixTextField(
          "", {
          }, Modifier.fillMaxWidth(), painterResource(R.drawable.ic_dropdown_arrow), null, false,
          "my hint"
      )
    }
  ) as @Composable () -> Unit

  internal val hintTextFieldOnSurface: @Composable () -> Unit = composableLambdaInstance(
    key = -319046653,
    tracked = false,
    block = @Composable {
      val content =
        `ComposableSingletons$DravirixTextFieldKt`.hintTextField
      // This wraps the hint variant the same way as the other OnSurface lambdas.
      Surface(
        content = content,
      )
    }
  ) as @Composable () -> Unit
}
