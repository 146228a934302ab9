package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SuccessViewKt` {
  internal val `lambda$1306739616`: @Composable () -> Unit = composableLambdaInstance(1306739616, false, @Composable {
      SuccessView()
  }) as @Composable () -> Unit

  /**
   * Must follow lambda$1306739616, whose value is read here while the object initializes.
   */
  internal val `lambda$1705028444`: @Composable () -> Unit = composableLambdaInstance(1705028444, false, @Composable {
      Surface(content = `lambda$1306739616`)
  }) as @Composable () -> Unit
}
