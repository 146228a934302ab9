/*
 * Holds two cached composable lambdas: one draws SuccessView alone, and the other passes that same
 * lambda to a Surface as its content, so both render the same view.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SuccessViewKt` {
  internal val successView: @Composable () -> Unit = composableLambdaInstance(1306739616, false, @Composable {
      SuccessView()
  }) as @Composable () -> Unit

  /**
   * Must follow successView, whose value is read here while the object initializes.
   */
  internal val successViewOnSurface: @Composable () -> Unit = composableLambdaInstance(1705028444, false, @Composable {
      // This Surface comes from the Material package, not Material3.
      Surface(content = successView)
  }) as @Composable () -> Unit
}
