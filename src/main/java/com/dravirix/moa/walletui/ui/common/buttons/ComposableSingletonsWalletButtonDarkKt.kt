/*
 * Holds ready-made composable lambdas that draw WalletButtonDark with fixed labels and empty click
 * handlers, in enabled and disabled forms. Each *Preview lambda passes one of the plain lambdas as
 * the content of a Material Surface, so the button is drawn over the theme's surface colour. The
 * lambdas are created once, when the object is initialized, and the same instances are reused on
 * every composition.
 */
package com.dravirix.moa.walletui.ui.common.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

// Single shared composable lambdas showing WalletButtonDark, each plain and wrapped in a Surface.
internal object `ComposableSingletons$WalletButtonDarkKt` {
  internal val buttonPreview: @Composable () -> Unit =
      @Composable {
        // The button property is read only when this lambda runs, not while the object is being
        // initialized, so declaring button below this line still works.
        Surface(content = button)
      }

  internal val button: @Composable () -> Unit =
      @Composable {
        // The padding is read from LocalAppSizes during composition, so it follows whichever sizes
        // the surrounding theme provides.
        WalletButtonDark(
            onClick = {},
            text = "P24 Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
        )
      }

  internal val disabledButton: @Composable () -> Unit =
      @Composable {
        // This call uses the same arguments as button, except for enabled = false. The button call
        // leaves enabled to WalletButtonDark's default.
        WalletButtonDark(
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

  internal val walletLabelButton: @Composable () -> Unit =
      @Composable {
        WalletButtonDark(
            onClick = {},
            text = "Wallet Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
        )
      }

  internal val walletLabelButtonPreview: @Composable () -> Unit =
      @Composable {
        Surface(content = walletLabelButton)
      }

  internal val secondDisabledButton: @Composable () -> Unit =
      @Composable {
        WalletButtonDark(
            onClick = {},
            text = "P24 Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
        )
      }

  internal val secondDisabledButtonPreview: @Composable () -> Unit =
      @Composable {
        Surface(content = secondDisabledButton)
      }
}
