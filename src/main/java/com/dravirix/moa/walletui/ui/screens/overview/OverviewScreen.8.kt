package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import kotlinx.coroutines.CoroutineScope

@Composable
private fun SessionTabSelectionRow(
    tabs: List<TabInfo>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    lazyRowState: LazyListState = rememberLazyListState(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onSetTabIndex: (Int) -> Unit
) {

    // Auto-scroll to selected tab when page changes
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on the current page, so each page change cancels any running scroll and starts a
        // new one. The page number is used directly as the row item index, so tab i must belong to
        // page i.
        lazyRowState.animateScrollToItem(pagerState.currentPage)
    }
    // Resolved once here and passed to every tab item.
    val a11yClickSelect = rememberLocalizedTextRes(
        textRes = WalletTextRes.a11y_click_select
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            state = lazyRowState,
            contentPadding = if (LocalAppUIFeatureToggle.current.isMOA()){
                // In MOA mode only the start is padded, so the tabs sit right on the bottom
                // divider. Otherwise all four sides are padded.
                PaddingValues(start = LocalAppSizes.current.default, end = 0.dp, top = 0.dp, bottom = 0.dp)
            }else{
                PaddingValues(LocalAppSizes.current.default)
            },
            horizontalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            itemsIndexed(
                items = tabs,
                key = { _, item -> item.tabPos }
            ) { index, tab ->
                SessionTabItem(this, pagerState, a11yClickSelect, onSetTabIndex, coroutineScope, index, tab
                )
            }
        }
        if (LocalAppUIFeatureToggle.current.isMOA())
            // Aligned to the bottom of the Box, so it is drawn over the lower edge of the row.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = LocalAppColorScheme.current.cardOutline
            )
    }
}
