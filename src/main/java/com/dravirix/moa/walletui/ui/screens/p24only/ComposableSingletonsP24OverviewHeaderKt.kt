/*
 * Holds a composable that shows P24OverviewHeaderView at full width, and a second lambda that
 * wraps it in a Surface for previewing.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Preview content for P24OverviewHeaderView.
 */
internal object `ComposableSingletons$P24OverviewHeaderKt` {
  /**
   * The empty onActionClicked lambda means tapping the header action does nothing here.
   */
  val overviewHeader: @Composable () -> Unit = {
    P24OverviewHeaderView(
        onActionClicked = { },
        modifier = Modifier.fillMaxWidth()
    )
  }
  val overviewHeaderPreview: @Composable () -> Unit = {
    Surface(content = overviewHeader)
  }
}
