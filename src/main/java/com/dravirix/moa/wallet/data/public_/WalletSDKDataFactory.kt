/*
 * Gives code that is not itself Koin-aware access to the wallet data layer's repositories, each
 * resolved through Koin via WalletKoinDataComponent. Most methods use get, which resolves the
 * repository when the method is called.
 */
package com.dravirix.moa.wallet.data.public_

import com.dravirix.moa.wallet.data.common.injection.WalletKoinDataComponent
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.domain.debug.DebugRepository
import com.dravirix.moa.wallet.domain.fansale.FanSaleRepository
import com.dravirix.moa.wallet.domain.liveevent.LiveEventLoadRepository
import com.dravirix.moa.wallet.domain.liveevent.LiveEventRepository
import com.dravirix.moa.wallet.domain.messagehub.MessageHubRepository
import com.dravirix.moa.wallet.domain.order.OrderRepository
import com.dravirix.moa.wallet.domain.pass.TANRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository
import com.dravirix.moa.wallet.domain.ticket.TicketRepository
import org.koin.core.component.get
import org.koin.core.component.inject

object WalletSDKDataFactory: WalletKoinDataComponent {
    fun orderRepository(): OrderRepository {
        // Throws a Koin error at this call if no OrderRepository definition is loaded.
        return get()
    }

    fun liveEventRepository(): LiveEventRepository = get()

    fun debugRepository() = get<DebugRepository> ()

    fun ticketRepository() = get<TicketRepository> ()
    /**
     * Unlike the others, inject returns a Lazy, so the repository is looked up only when its value
     * is first read, and a missing definition fails then rather than here.
     */
    fun messageHubRepository() = inject<MessageHubRepository> ()
    fun liveEventLoadRepository() = get<LiveEventLoadRepository> ()
    fun syncUpdateRepository() = get<SyncUpdateRepository> ()
    fun tanRepository() = get<TANRepository> ()

    fun localDBSource() = get<WalletDBRepository> ()

    fun fansaleRepository() = get<FanSaleRepository> ()
}
