/*
 * Starts preparing a FanSale offer for the given tickets, passing along the back URL from the SDK
 * configuration and returning the service result unchanged.
 */
package com.dravirix.moa.walletui.domain.usecases.fansale

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.ticket.models.Ticket

class PrepareOfferCreationUseCase(private val fanSaleService: FanSaleService) {

    suspend fun call(tickets: List<Ticket>): ServiceResult<OfferCreationResult.PrepareResult> {
        // When no SDK configuration is available, the back URL is null and is passed on as null.
        val backUrl = CoreSDK.sdkLifecycleService().getSDKConfiguration()?.offerCreationBackUrl

        return fanSaleService.prepareOfferCreationForTickets(tickets, backUrl)
    }
}
