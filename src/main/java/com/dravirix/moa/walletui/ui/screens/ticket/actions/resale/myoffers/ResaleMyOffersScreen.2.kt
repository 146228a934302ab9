package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab

@Composable
fun ResaleMyOffersContent(
    modifier: Modifier = Modifier,
    uiState: ResaleMyOffersUiState,
    onNavigateBack: () -> Unit,
    onTabSelected: (ResaleMyOffersTab) -> Unit,
    onLoadNextPage: () -> Unit,
    onCancelOfferClick: (ResaleOfferItemUi) -> Unit,
    onEditOfferClick: (ResaleOfferItemUi) -> Unit,
    onDismissCancelDialog: () -> Unit,
    onConfirmCancelDialog: () -> Unit,
    onErrorDismissed: () -> Unit = {}
) {
    val activeTab = when (uiState.selectedTab) {
        ResaleMyOffersTab.ACTIVE -> uiState.activeTab
        ResaleMyOffersTab.PAST -> uiState.pastTab
    }
    val offers = activeTab.offers

    // Each tab keeps its own scroll state, so switching tabs returns to where that tab was left.
    // Both are remembered on every composition, so neither is lost while its tab is hidden.
    val activeListState = rememberLazyListState()
    val pastListState = rememberLazyListState()
    val listState = when (uiState.selectedTab) {
        ResaleMyOffersTab.ACTIVE -> activeListState
        ResaleMyOffersTab.PAST -> pastListState
    }
    val tabLabels = mapOf(
        ResaleMyOffersTab.ACTIVE to rememberLocalizedTextRes(WalletTextRes.resale_my_offers_tab_active),
        ResaleMyOffersTab.PAST to rememberLocalizedTextRes(WalletTextRes.resale_my_offers_tab_past),
    )

    // Requests the next page once the last loaded offer scrolls into view.
    LaunchedEffect(listState, offers?.size, activeTab.paginationState.hasMorePages, activeTab.paginationState.isLoadingNextPage) {
        // The effect restarts when the list state, offer count or pagination flags change, so
        // checks use current values. Each restart emits the current index again, which rechecks
        // without a scroll.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex == null) return@collect

                // With 20 offers, lastIndex is 19, so paging starts once item 19 is visible. A
                // null or empty list never triggers it.
                val isEndOfList = !offers.isNullOrEmpty() && lastIndex >= offers.lastIndex
                // Skipping while a page loads stops repeated scroll emissions from sending
                // duplicate requests.
                val shouldLoadNextPage = isEndOfList &&
                        activeTab.paginationState.hasMorePages &&
                        !activeTab.paginationState.isLoadingNextPage

                if (shouldLoadNextPage) {
                    onLoadNextPage()
                }
            }
    }

    Scaffold(
        modifier = modifier,
        topBar = { resaleMyOffersTopBar(
            state = uiState,
            onNavigateBack = onNavigateBack,
            onTabSelected = onTabSelected,
            tabLabels = tabLabels
        ) },
        containerColor = LocalColors.current.page.background.primary
    ) { innerPadding ->

        resaleMyOffersBody(
            activeTab = activeTab,
            offers = offers,
            state = uiState,
            listState = listState,
            onCancelOfferClick = onCancelOfferClick,
            onEditOfferClick = onEditOfferClick,
            innerPadding = innerPadding
        )
    }

    if (uiState.offerActionState is OfferActionState.AwaitingCancelConfirmation) {
        CancelOfferDialog(
            onDismiss = onDismissCancelDialog,
            onConfirm = onConfirmCancelDialog,
        )
    }
}
