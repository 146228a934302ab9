/*
 * Suspending handler for a published offer that opens the resale offer success screen, taking the
 * physical-return flag and shipping cost from the UI state and not from its argument.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.runtime.State
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResalePublishedUi
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class NavigateToSuccessWithPublishedUi(
    private val navigator: DestinationsNavigator,
    private val isOnRootGraph: Boolean,
    private val uiState: State<ResaleOfferSummaryUiState>,
) : suspend (ResalePublishedUi) -> Unit {

    /**
     * The ResalePublishedUi argument is never read, and isEditMode is not passed here, unlike the
     * Unit variant, which passes true.
     */
    override suspend fun invoke(ui: ResalePublishedUi) = DialogDestinationNavigator.navigateToResaleOfferSuccessScreen(
        navigator = navigator,
        isOnRootGraph = isOnRootGraph,
        physicalTicketReturnRequired = uiState.value.physicalTicketReturnRequired,
        shippingCost = uiState.value.shippingCost,
    )
}
