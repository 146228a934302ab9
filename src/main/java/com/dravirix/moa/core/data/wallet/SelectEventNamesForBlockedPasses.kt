/*
 * Query result with a single nullable event name for each row returned.
 */
package com.dravirix.moa.core.data.wallet

public data class SelectEventNamesForBlockedPasses(
  public val name: String?,
)
