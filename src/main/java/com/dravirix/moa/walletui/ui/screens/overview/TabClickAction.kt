package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A tap on a tab: remembers the tab and scrolls the pager to it. */
internal class TabClickAction(
    private val onSetTabIndex: (Int) -> Unit,
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        onSetTabIndex(index)
        coroutineScope.launch { pagerState.animateScrollToPage(index) }
    }
}
