/*
 * Row holder for a blocked pass with its event, ticket and mobile number, plus an optional job id
 * and b_isValidate value.
 */
package com.dravirix.moa.core.data.wallet

public data class BlockedPassSQL(
  public val b_passId: String,
  public val b_tdlEventId: String,
  public val b_tdlTicketId: String,
  public val b_mobileNumber: String,
  public val b_jobId: Long?,
  public val b_isValidate: Long?,
)
