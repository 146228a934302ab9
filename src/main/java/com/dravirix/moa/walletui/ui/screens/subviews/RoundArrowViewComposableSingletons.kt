package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$RoundArrowViewKt` {
  internal val roundArrowView: @Composable () -> Unit = composableLambdaInstance(838580270, false, @Composable {
      RoundArrowView()
  }) as @Composable () -> Unit

  /**
   * Must stay below roundArrowView. Object properties initialize top to bottom, so placing this
   * first would read that lambda before it is set.
   */
  internal val roundArrowOnSurface: @Composable () -> Unit = composableLambdaInstance(750038227, false, @Composable {
      Surface(content = roundArrowView)
  }) as @Composable () -> Unit

  internal val secondRoundArrowView: @Composable () -> Unit = composableLambdaInstance(1172178755, false, @Composable {
      RoundArrowView()
  }) as @Composable () -> Unit

  /**
   * Same ordering rule applies here, since this reads secondRoundArrowView declared above.
   */
  internal val secondRoundArrowOnSurface: @Composable () -> Unit = composableLambdaInstance(1192099710, false, @Composable {
      Surface(content = secondRoundArrowView)
  }) as @Composable () -> Unit
}
