package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState

// Body of the offers content area: a loading indicator, an empty-state message or the lazy list of offers.
@Composable
private fun ResaleMyOffersContentBody(
    state: TabState,
    displayOffers: List<ResaleOfferItemUi>,
    uiState: ResaleMyOffersUiState,
    listState: LazyListState,
    onOfferClick: (ResaleOfferItemUi) -> Unit,
    onOfferAction: (ResaleOfferItemUi) -> Unit,
    innerPadding: PaddingValues
) {
    when {
        // A null offers list means the tab has not loaded yet, unlike an empty list. Loading is
        // judged from the raw offers, while emptiness is judged from displayOffers.
        state.offers == null -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = LocalColors.current.content.accent
                )
            }
        }

        // When sdkError is set, an empty list does not show the empty-state message and falls
        // through to the list branch instead.
        displayOffers.isEmpty() && uiState.sdkError == null -> {
            NoOffersMessage(
                tab = uiState.selectedTab,
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs)
            )
        }

        else -> {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
                state = listState,
                contentPadding = PaddingValues(
                    top = LocalDimens.current.page.padding.xs,
                    bottom = LocalDimens.current.page.padding.xs
                ),
                verticalArrangement = Arrangement.spacedBy(
                    LocalDimens.current.container.gap.md
                )
            ) {
                // Compose requires every key in one LazyColumn to be unique and throws on a
                // duplicate. Offers without an offerId fall back to a key built from shortId,
                // event date and status.
                items(
                    items = displayOffers,
                    key = { offer ->
                        offer.offerId ?: "${offer.shortId}_${offer.eventInfo.eventDate}_${offer.status}"
                    }
                ) { offer ->
                    OfferCard(
                        offer = offer,
                        tab = uiState.selectedTab,
                        onClick = { onOfferClick(offer) },
                        onActionClick = { onOfferAction(offer) }
                    )
                }

                // The footer spinner is added after the offers only while the next page is
                // loading. Its fixed key keeps it as one stable item across recompositions.
                if (state.paginationState.isLoadingNextPage) {
                    item(key = "pagination_loading") {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(LocalDimens.current.page.padding.xs),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                color = LocalColors.current.content.accent
                            )
                        }
                    }
                }
            }
        }
    }
}
