package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$RoundArrowViewKt` {
  internal val `lambda$838580270`: @Composable () -> Unit = composableLambdaInstance(838580270, false, @Composable {
      RoundArrowView()
  }) as @Composable () -> Unit

  /**
   * Must stay below lambda$838580270. Object properties initialize top to bottom, so placing this
   * first would read that lambda before it is set.
   */
  internal val `lambda$750038227`: @Composable () -> Unit = composableLambdaInstance(750038227, false, @Composable {
      Surface(content = `lambda$838580270`)
  }) as @Composable () -> Unit

  internal val `lambda$1172178755`: @Composable () -> Unit = composableLambdaInstance(1172178755, false, @Composable {
      RoundArrowView()
  }) as @Composable () -> Unit

  /**
   * Same ordering rule applies here, since this reads lambda$1172178755 declared above.
   */
  internal val `lambda$1192099710`: @Composable () -> Unit = composableLambdaInstance(1192099710, false, @Composable {
      Surface(content = `lambda$1172178755`)
  }) as @Composable () -> Unit
}
