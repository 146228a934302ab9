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
  val `lambda$-925732321`: @Composable () -> Unit = {
    OverviewInfoHeadlineView(tab = MainTabIdentifier.FUTURE)
  }
  val `lambda$1721176803`: @Composable () -> Unit = {
    Surface(content = `lambda$-925732321`)
  }
  /**
   * Also the FUTURE tab, kept as its own lambda instance so its Surface wrapper stays separate
   * from `lambda$1721176803`.
   */
  val `lambda$682187980`: @Composable () -> Unit = {
    OverviewInfoHeadlineView(tab = MainTabIdentifier.FUTURE)
  }
  val `lambda$-616655224`: @Composable () -> Unit = {
    Surface(content = `lambda$682187980`)
  }
  /**
   * Only this pair shows the PAST tab.
   */
  val `lambda$723444142`: @Composable () -> Unit = {
    OverviewInfoHeadlineView(tab = MainTabIdentifier.PAST)
  }
  val `lambda$542958450`: @Composable () -> Unit = {
    Surface(content = `lambda$723444142`)
  }
}
