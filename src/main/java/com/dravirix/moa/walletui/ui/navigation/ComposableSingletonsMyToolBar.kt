/*
 * Holds fixed composable lambdas for the toolbar: a navigation icon slot, a toolbar content block,
 * and a preview that places that content on a Surface.
 */
package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMyToolBar {
  internal val toolBarNavigationIcon: @Composable RowScope.() -> Unit = @Composable
      {
          BurgerMenu({})
      }

  internal val toolBarPreviewContent: @Composable () -> Unit = @Composable
      {
          MyToolBar("P24")
      }

  internal val toolBarPreview: @Composable () -> Unit = @Composable
      {
          Surface() {
              // Calls the stored content lambda, so the preview reuses that one instance.
              ComposableSingletonsMyToolBar.toolBarPreviewContent.invoke()
          }
      }
}
