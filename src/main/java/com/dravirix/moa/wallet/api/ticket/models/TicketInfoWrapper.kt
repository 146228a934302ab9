package com.dravirix.moa.wallet.api.ticket.models

import com.dravirix.moa.core.api.i18n.TextResourceEnum

/**
 * A titled block of ticket information lines.
 */
data class TicketInfoWrapper internal constructor(
    internal val headlineTextResourceEnum: TextResourceEnum,
    val infoList: List<TicketInfoElement>,
)
