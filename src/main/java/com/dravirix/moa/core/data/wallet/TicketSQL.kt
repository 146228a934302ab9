/*
 * Row holder that links a ticket id to an optional event id.
 */
package com.dravirix.moa.core.data.wallet

public data class TicketSQL(
  public val tdlTicketId: String,
  public val tdlEventId: String?,
)
