/*
 * Holds composable lambdas that each render a BaseButton with the label "P24 Button", a no-op
 * click, and full width with default padding. All of them use the secondary, disabled and typo
 * colors of LocalAppColorScheme. Each one has a surface-prefixed partner that wraps it in a
 * Surface of the scheme's primary color. The samples differ only in the icon and in the enabled
 * and isDisabled flags. Because they read CompositionLocals, they can only run inside a
 * composition.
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
 * Passes enabled = false and no icon; noIconButton below takes exactly the same arguments.
 */
val primaryButton: @Composable () -> Unit = {
  BaseButton(
    text = "P24 Button",
    onClick = {},
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.default),
    enabled = false,
    buttonColor = LocalAppColorScheme.current.secondary,
    buttonContentColor = LocalAppColorScheme.current.disabled,
    textColor = LocalAppColorScheme.current.typo
  )
}

val surfacePrimaryButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    primaryButton()
  }
}

/**
 * Shows the CANCEL_FORWARD icon and leaves both enabled and isDisabled at BaseButton's defaults;
 * iconButton takes the same arguments.
 */
val cancelIconButton: @Composable () -> Unit = {
  BaseButton(
    text = "P24 Button",
    onClick = {},
    icon = IconResourceEnum.CANCEL_FORWARD,
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.default),
    buttonColor = LocalAppColorScheme.current.secondary,
    buttonContentColor = LocalAppColorScheme.current.disabled,
    textColor = LocalAppColorScheme.current.typo
  )
}

val surfaceCancelIconButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    cancelIconButton()
  }
}

/**
 * Same as cancelIconButton except that it sets isDisabled = true rather than enabled = false; how
 * the two flags combine is decided inside BaseButton.
 */
val disabledCancelButton: @Composable () -> Unit = {
  BaseButton(
    text = "P24 Button",
    onClick = {},
    icon = IconResourceEnum.CANCEL_FORWARD,
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.default),
    buttonColor = LocalAppColorScheme.current.secondary,
    buttonContentColor = LocalAppColorScheme.current.disabled,
    textColor = LocalAppColorScheme.current.typo,
    isDisabled = true
  )
}

val surfaceDisabledCancelButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    disabledCancelButton()
  }
}

val iconButton: @Composable () -> Unit = {
  BaseButton(
    text = "P24 Button",
    onClick = {},
    icon = IconResourceEnum.CANCEL_FORWARD,
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.default),
    buttonColor = LocalAppColorScheme.current.secondary,
    buttonContentColor = LocalAppColorScheme.current.disabled,
    textColor = LocalAppColorScheme.current.typo
  )
}

val surfaceIconButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    iconButton()
  }
}

/**
 * Has the same arguments as primaryButton, so a change meant for both samples has to be made in
 * each.
 */
val noIconButton: @Composable () -> Unit = {
  BaseButton(
    text = "P24 Button",
    onClick = {},
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalAppSizes.current.default),
    enabled = false,
    buttonColor = LocalAppColorScheme.current.secondary,
    buttonContentColor = LocalAppColorScheme.current.disabled,
    textColor = LocalAppColorScheme.current.typo
  )
}

val surfaceNoIconButton: @Composable () -> Unit = {
  Surface(color = LocalAppColorScheme.current.primary) {
    noIconButton()
  }
}
