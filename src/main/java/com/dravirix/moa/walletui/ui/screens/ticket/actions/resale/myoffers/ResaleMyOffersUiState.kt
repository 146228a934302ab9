package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Full UI state for the My Offers screen.
 *
 * @param selectedTab currently displayed tab
 * @param activeTab state for the ACTIVE tab
 * @param pastTab state for the PAST tab
 * @param sdkError SDK error to show, if any
 * @param offerActionState latest offer action result
 * @param onShowOfferDetails triggers navigation to offer details screen
 */
data class ResaleMyOffersUiState(
    val selectedTab: ResaleMyOffersTab = ResaleMyOffersTab.ACTIVE,
    val activeTab: TabState = TabState(),
    val pastTab: TabState = TabState(),
    val sdkError: SDKException? = null,
    val offerActionState: OfferActionState? = null,
    val onShowOfferDetails: StateEventWithContent<ResaleOfferDetailsNavArgs> = consumed()
)
