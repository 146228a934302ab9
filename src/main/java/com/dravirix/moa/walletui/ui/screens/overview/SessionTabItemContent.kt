/*
 * Draws the tab at a given index as a lazy list item, marking it selected when the pager's current
 * page equals that index.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.TabOption
import kotlinx.coroutines.CoroutineScope

internal class SessionTabItemContent(
    private val items: List<TabInfo>,
    private val pagerState: PagerState,
    private val clickSelectPrefix: String,
    private val onSetTabIndex: (Int) -> Unit,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun LazyItemScope.invoke(
        index: Int
    ) {
        val item = items[index]
        // Keyed on currentPage, so selection is recomputed each time the pager's page changes.
        val isSelected = remember(pagerState.currentPage) { pagerState.currentPage == index }
        val text = rememberLocalizedTextRes(item.titleTextRes)
        // For example, prefix "Select" and text "Past" give "Select Past".
        val selectIdentifier = "$clickSelectPrefix $text"
        // Remembered so one handler instance is reused across recompositions until any of its
        // inputs changes.
        val onClick = remember(onSetTabIndex, index, coroutineScope, pagerState) {
            TabClickAction(onSetTabIndex, index, coroutineScope, pagerState)
        }
        TabOption(text, isSelected = isSelected, onClick = onClick, selectIdentifier = selectIdentifier)
    }
}
