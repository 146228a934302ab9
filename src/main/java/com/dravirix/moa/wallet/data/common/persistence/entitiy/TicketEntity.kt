package com.dravirix.moa.wallet.data.common.persistence.entitiy

import com.dravirix.moa.core.data.wallet.BlockedPassSQL
import com.dravirix.moa.core.data.wallet.OrderTicketSQL
import com.dravirix.moa.core.data.wallet.PassSQL

/**
 * One row of ticketSQL with the pass, order ticket and blocked pass stored for it.
 */
data class TicketEntity(
    val tdlTicketId: String,
    val tdlEventId: String?,
    val passEntity: PassSQL?,
    val orderTicketEntity: OrderTicketSQL?,
    val blockedPassEntity: BlockedPassSQL?,
)
