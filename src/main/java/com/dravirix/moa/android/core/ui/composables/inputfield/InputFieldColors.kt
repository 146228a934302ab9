/*
 * Holds an input field's background, border, text and hint colours.
 */
package com.dravirix.moa.android.core.ui.composables.inputfield

import androidx.compose.ui.graphics.Color

data class InputFieldColors(
  val background: Color,
  val border: Color,
  val text: Color,
  val hint: Color,
)
