/*
 * Fetches the fan-sale help URL. A success becomes a triggered one-shot event in the UI state, and
 * a failure becomes a deep-link error event on the navigation bus.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.i18n.castToWalletTranslatable
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.update

internal suspend fun loadFanSaleInfoUrl(viewModel: TicketTabScreenViewModel) {
    viewModel.getFanSaleInfoUrlUseCase
        .call()
        .onSuccess { url ->
            viewModel._uiState.update {
                // Wraps the URL in a triggered event that carries it as content.
                it.copy(triggeredLoadHelpUrlEvent = url.triggered)
            }
        }.onFailure { throwable: Throwable ->
            viewModel.navigationEventBus.emit(
                WalletDeepLinkEvent.Error(
                    throwable.castToWalletTranslatable()
                )
            )
        }
}
