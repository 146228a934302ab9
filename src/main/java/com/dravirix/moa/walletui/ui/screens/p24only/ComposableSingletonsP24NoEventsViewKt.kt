/*
 * Holds composable lambdas that show P24NoEventsView for the FUTURE tab at full width, and a
 * second lambda that wraps that content in a Surface for previewing.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.walletui.ui.screens.overview.MainTabIdentifier
import com.dravirix.moa.walletui.ui.theme.localAppSizes

/**
 * Preview content for P24NoEventsView.
 */
internal object `ComposableSingletons$P24NoEventsViewKt` {
  /**
   * The padding comes from localAppSizes.current while composing, so it follows whatever app sizes
   * are in scope rather than a fixed value.
   */
  val noEventsView: @Composable () -> Unit = {
    P24NoEventsView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(localAppSizes.current.default),
        tab = MainTabIdentifier.FUTURE
    )
  }
  val noEventsViewPreview: @Composable () -> Unit = {
    Surface(content = noEventsView)
  }
}
