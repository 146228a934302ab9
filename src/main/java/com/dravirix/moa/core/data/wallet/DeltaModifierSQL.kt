/*
 * Row holder for one api, with its date string, lastFullLoad value and api version.
 */
package com.dravirix.moa.core.data.wallet

public data class DeltaModifierSQL(
  public val api: String,
  public val dateString: String?,
  public val lastFullLoad: Long?,
  public val apiVersion: String?,
)
