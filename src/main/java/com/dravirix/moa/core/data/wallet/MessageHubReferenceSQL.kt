/*
 * Row holder that links a message id to a reference given by id, type and system.
 */
package com.dravirix.moa.core.data.wallet

public data class MessageHubReferenceSQL(
  public val id: String,
  public val type: String,
  public val system: String,
  public val messageId: String,
)
