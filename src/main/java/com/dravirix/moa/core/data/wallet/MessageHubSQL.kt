/*
 * Row holder for one message in one language. It has a headline plus optional dates, texts, call
 * to action, image and type, and four Long-valued flags: important, pinned, read and deleted.
 */
package com.dravirix.moa.core.data.wallet

public data class MessageHubSQL(
  public val messageId: String,
  public val language: String,
  public val fromDate: String?,
  public val toDate: String?,
  public val headline: String,
  public val summary: String?,
  public val body: String?,
  public val cta: String?,
  public val image: String?,
  public val type: String?,
  public val flag_important: Long?,
  public val flag_pinned: Long?,
  public val flag_read: Long?,
  public val flag_deleted: Long?,
)
