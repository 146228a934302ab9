/*
 * Row holder for one job, keyed by jobId, with phone, device, an optional transaction id, a status
 * and a lastRequested value.
 */
package com.dravirix.moa.core.data.wallet

public data class TanJobSQL(
  public val jobId: Long,
  public val phoneNumber: String,
  public val deviceId: String,
  public val transactionId: String?,
  public val status: String,
  public val lastRequested: Long?,
)
