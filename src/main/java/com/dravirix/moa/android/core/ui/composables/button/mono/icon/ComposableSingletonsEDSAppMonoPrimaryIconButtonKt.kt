/*
 * Holds two fixed composable lambdas that draw the primary mono icon button with a shopping cart
 * icon at 40 dp, one enabled and one with enabled set to false.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

/**
 * Auto-generated composable lambdas for [EDSAppMonoPrimaryIconButton].
 */
public object ComposableSingletonsEDSAppMonoPrimaryIconButtonKt {
  /**
   * The empty click handler is wrapped in remember so every recomposition passes the same lambda
   * instance.
   */
  internal val enabledIconButton: @Composable () -> Unit = {
    EDSAppMonoPrimaryIconButton(
      icon = rememberVectorPainter(Icons.Default.ShoppingCart),
      onClick = remember { {} },
      size = 40.dp,
    )
  }

  internal val disabledIconButton: @Composable () -> Unit = {
    EDSAppMonoPrimaryIconButton(
      icon = rememberVectorPainter(Icons.Default.ShoppingCart),
      onClick = remember { {} },
      enabled = false,
      size = 40.dp,
    )
  }
}
