package com.dravirix.moa.wallet.api.ticket.models

import com.dravirix.moa.core.api.i18n.TextResourceEnum

/**
 * One line of ticket information: a label, and as value either a plain text or another text
 * resource.
 */
data class TicketInfoElement internal constructor(
    internal val textResourceEnum: TextResourceEnum,
    val info: String? = null,
    internal val infoTextResourceEnum: TextResourceEnum? = null,
    val highlight: InfoHighlightEnum? = null,
)
