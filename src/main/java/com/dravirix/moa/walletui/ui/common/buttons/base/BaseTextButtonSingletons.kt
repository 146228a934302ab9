/*
 * Holds two composable samples of BaseTextButton labelled "Test CTA" with an INFO postfix icon,
 * one plain and one with isUnderlined = true. Each is also wrapped in a Surface that uses
 * Material's default surface color rather than a scheme color.
 */
package com.dravirix.moa.walletui.ui.common.buttons.base

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum

val infoTextButton: @Composable () -> Unit = {
  BaseTextButton(
    text = "Test CTA",
    onClick = {},
    postfixIcon = IconResourceEnum.INFO,
  )
}

val surfaceInfoTextButton: @Composable () -> Unit = {
  Surface {
    infoTextButton()
  }
}

val underlinedInfoTextButton: @Composable () -> Unit = {
  BaseTextButton(
    text = "Test CTA",
    onClick = {},
    postfixIcon = IconResourceEnum.INFO,
    isUnderlined = true,
  )
}

val surfaceUnderlinedInfoTextButton: @Composable () -> Unit = {
  Surface {
    underlinedInfoTextButton()
  }
}
