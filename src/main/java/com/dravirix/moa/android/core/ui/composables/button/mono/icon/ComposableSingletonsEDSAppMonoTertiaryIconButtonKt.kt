/*
 * Holds two fixed composable lambdas that draw the tertiary mono icon button with a shopping cart
 * icon, one enabled and one disabled; neither passes a size, so the tertiary button's default
 * applies.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * Auto-generated composable lambdas for [EDSAppMonoTertiaryIconButton].
 */
public object ComposableSingletonsEDSAppMonoTertiaryIconButtonKt {
  internal val enabledIconButton: @Composable () -> Unit = {
    EDSAppMonoTertiaryIconButton(
      icon = rememberVectorPainter(Icons.Default.ShoppingCart),
      onClick = remember { {} },
    )
  }

  /**
   * Matches the enabled lambda except that enabled is false.
   */
  internal val disabledIconButton: @Composable () -> Unit = {
    EDSAppMonoTertiaryIconButton(
      icon = rememberVectorPainter(Icons.Default.ShoppingCart),
      onClick = remember { {} },
      enabled = false,
    )
  }
}
