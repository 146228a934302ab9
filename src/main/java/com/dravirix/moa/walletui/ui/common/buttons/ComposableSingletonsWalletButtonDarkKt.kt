package com.dravirix.moa.walletui.ui.common.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

// Single shared composable lambdas showing WalletButtonDark, each plain and wrapped in a Surface.
internal object `ComposableSingletons$WalletButtonDarkKt` {
  /**
   * The inner lambda is read only when this one composes, so declaring it further down does not
   * leave it unset during object initialization.
   */
  internal val `lambda$1193340644`: @Composable () -> Unit =
      @Composable {
        Surface(content = `lambda$991117856`)
      }

  internal val `lambda$991117856`: @Composable () -> Unit =
      @Composable {
        // Padding is read from LocalAppSizes at composition time, so it follows whatever sizes the
        // enclosing theme provides.
        WalletButtonDark(
            onClick = {},
            text = "P24 Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
        )
      }

  internal val `lambda$-326909217`: @Composable () -> Unit =
      @Composable {
        // Same button with enabled set to false; onClick stays a no-op in both states.
        WalletButtonDark(
            onClick = {},
            text = "P24 Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
        )
      }

  internal val `lambda$2136093339`: @Composable () -> Unit =
      @Composable {
        Surface(content = `lambda$-326909217`)
      }

  /**
   * Only this variant uses the "Wallet Button" label.
   */
  internal val `lambda$1093233325`: @Composable () -> Unit =
      @Composable {
        WalletButtonDark(
            onClick = {},
            text = "Wallet Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
        )
      }

  internal val `lambda$1295456113`: @Composable () -> Unit =
      @Composable {
        Surface(content = `lambda$1093233325`)
      }

  internal val `lambda$-224793748`: @Composable () -> Unit =
      @Composable {
        WalletButtonDark(
            onClick = {},
            text = "P24 Button",
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
        )
      }

  internal val `lambda$-2056758488`: @Composable () -> Unit =
      @Composable {
        Surface(content = `lambda$-224793748`)
      }
}
