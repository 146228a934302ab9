/*
 * Provides composable lambdas that show WalletButtonWhite with a fixed label and an empty click
 * handler, both with its default enabled state and with enabled = false. buttonPreview and
 * disabledButtonPreview pass those lambdas to a Material Surface as its content, so the button
 * sits on the theme's surface background.
 */
package com.dravirix.moa.walletui.ui.common.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

// Single shared composable lambdas showing WalletButtonWhite, each plain and wrapped in a Surface.
internal object `ComposableSingletons$WalletButtonWhiteKt` {
  internal val button: @Composable () -> Unit =
      @Composable {
        WalletButtonWhite(
            onClick = {},
            text = "P24 Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
        )
      }

  internal val buttonPreview: @Composable () -> Unit =
      @Composable {
        Surface(content = button)
      }

  internal val disabledButton: @Composable () -> Unit =
      @Composable {
        // This call differs from button only in enabled = false. The padding again comes from
        // LocalAppSizes at composition time.
        WalletButtonWhite(
            onClick = {},
            text = "P24 Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
        )
      }

  internal val disabledButtonPreview: @Composable () -> Unit =
      @Composable {
        Surface(content = disabledButton)
      }
}
