package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.walletui.ui.screens.overview.MainTabIdentifier

/**
 * Preview content for OverviewInfoHeadlineView; each Surface wraps the headline lambda declared before it.
 */
internal object `ComposableSingletons$OverviewInfoHeadlineViewKt` {
  /**
   * Headline for the FUTURE tab.
   */
  val futureTabHeadline: @Composable () -> Unit = {
    OverviewInfoHeadlineView(tab = MainTabIdentifier.FUTURE)
  }
  val futureTabHeadlinePreview: @Composable () -> Unit = {
    Surface(content = futureTabHeadline)
  }
  /**
   * Also the FUTURE tab, kept as its own lambda instance so its Surface wrapper stays separate
   * from `futureTabHeadlinePreview`.
   */
  val secondFutureTabHeadline: @Composable () -> Unit = {
    OverviewInfoHeadlineView(tab = MainTabIdentifier.FUTURE)
  }
  val secondFutureTabHeadlinePreview: @Composable () -> Unit = {
    Surface(content = secondFutureTabHeadline)
  }
  /**
   * Only this pair shows the PAST tab.
   */
  val pastTabHeadline: @Composable () -> Unit = {
    OverviewInfoHeadlineView(tab = MainTabIdentifier.PAST)
  }
  val pastTabHeadlinePreview: @Composable () -> Unit = {
    Surface(content = pastTabHeadline)
  }
}
