/*
 * Suspending Unit handler that opens the resale offer success screen with isEditMode set, taking
 * the return and shipping details from the UI state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.runtime.State
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class NavigateToSuccessOnUnit(
    private val navigator: DestinationsNavigator,
    private val isOnRootGraph: Boolean,
    private val uiState: State<ResaleOfferSummaryUiState>,
) : suspend (Unit) -> Unit {

    /**
     * uiState.value is read when the handler runs, not when it is built, so the latest return flag
     * and shipping cost are used.
     */
    override suspend fun invoke(unit: Unit) = DialogDestinationNavigator.navigateToResaleOfferSuccessScreen(
        navigator = navigator,
        isEditMode = true,
        isOnRootGraph = isOnRootGraph,
        physicalTicketReturnRequired = uiState.value.physicalTicketReturnRequired,
        shippingCost = uiState.value.shippingCost,
    )
}
