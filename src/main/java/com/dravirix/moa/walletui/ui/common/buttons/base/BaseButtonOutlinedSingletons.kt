/*
 * Holds ready-made composable lambdas that each draw a BaseButtonOutlined with fixed sample text,
 * an empty click handler, and colors and padding read from LocalAppColorScheme and LocalAppSizes.
 * Every button lambda has a surface-prefixed partner that calls it inside a Surface filled with
 * the scheme's primary color, so the same button can be shown on a themed background. The lambdas
 * read CompositionLocals through .current, so they must be invoked from inside a composition. They
 * take their colors from whatever theme provides those locals at the call site.
 */
package com.dravirix.moa.walletui.ui.common.buttons.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/**
 * Fills the width, then pads on every side by the small size; each disabled color here repeats the
 * matching enabled color, secondary for the background and typo for the border and text.
 */
val outlinedButton: @Composable () -> Unit = {
  BaseButtonOutlined(
    text = "P24 Button",
    onClick = {},
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.small),
    textColor = LocalAppColorScheme.current.typo,
    backgroundColor = LocalAppColorScheme.current.secondary,
    borderColor = LocalAppColorScheme.current.typo,
    disabledBackgroundColor = LocalAppColorScheme.current.secondary,
    disabledBorderColor = LocalAppColorScheme.current.typo,
    disabledTextColor = LocalAppColorScheme.current.typo
  )
}

val surfaceOutlinedButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    outlinedButton()
  }
}

/**
 * Same colors and small padding as outlinedButton, with the SHARE icon added.
 */
val outlinedShareButton: @Composable () -> Unit = {
  BaseButtonOutlined(
    text = "P24 Outline Button",
    onClick = {},
    icon = IconResourceEnum.SHARE,
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.small),
    textColor = LocalAppColorScheme.current.typo,
    backgroundColor = LocalAppColorScheme.current.secondary,
    borderColor = LocalAppColorScheme.current.typo,
    disabledBackgroundColor = LocalAppColorScheme.current.secondary,
    disabledBorderColor = LocalAppColorScheme.current.typo,
    disabledTextColor = LocalAppColorScheme.current.typo
  )
}

val surfaceOutlinedShareButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    outlinedShareButton()
  }
}

/**
 * Differs from outlinedShareButton only in its label text, so both show the same icon and colors.
 */
val outlinedMoaButton: @Composable () -> Unit = {
  BaseButtonOutlined(
    text = "MOA Outline Button",
    onClick = {},
    icon = IconResourceEnum.SHARE,
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.small),
    textColor = LocalAppColorScheme.current.typo,
    backgroundColor = LocalAppColorScheme.current.secondary,
    borderColor = LocalAppColorScheme.current.typo,
    disabledBackgroundColor = LocalAppColorScheme.current.secondary,
    disabledBorderColor = LocalAppColorScheme.current.typo,
    disabledTextColor = LocalAppColorScheme.current.typo
  )
}

val surfaceOutlinedMoaButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    outlinedMoaButton()
  }
}

/**
 * Unlike the other outlined samples, this uses the default padding instead of the small one, a
 * primary border, and the disabled color for the disabled background, and it passes isDisabled =
 * true.
 */
val outlinedEnabledButton: @Composable () -> Unit = {
  BaseButtonOutlined(
    text = "P24 Button",
    onClick = {},
    icon = IconResourceEnum.SHARE,
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.default),
    textColor = LocalAppColorScheme.current.typo,
    backgroundColor = LocalAppColorScheme.current.secondary,
    borderColor = LocalAppColorScheme.current.primary,
    disabledBackgroundColor = LocalAppColorScheme.current.disabled,
    disabledBorderColor = LocalAppColorScheme.current.typo,
    disabledTextColor = LocalAppColorScheme.current.typo,
    isDisabled = true
  )
}

val surfaceOutlinedEnabledButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    outlinedEnabledButton()
  }
}
