/*
 * Each collect subscribes to the ticket list flow and passes every list through
 * WatchResaleAllowedForEventCollector, which emits one Boolean per list.
 */
package com.dravirix.moa.wallet.domain.fansale

import com.dravirix.moa.wallet.api.ticket.models.Ticket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WatchResaleAllowedForEventFlow(
    private val upstream: Flow<List<Ticket>>,
    private val fanSaleService: FanSaleServiceImpl,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(WatchResaleAllowedForEventCollector(collector, fanSaleService))
    }
}
