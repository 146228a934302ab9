package com.dravirix.moa.wallet.api.messagehub

import kotlin.time.Instant

/**
 * A message of the message hub, for all customers or for the events it references.
 */
data class Message(
    val id: String,
    val headline: String,
    val summary: String?,
    val body: String?,
    val cta: String?,
    val imageUrl: String?,
    val type: String?,
    val fromDate: Instant?,
    val toDate: Instant?,
    val isImportant: Boolean,
    val isPinned: Boolean,
    val isRead: Boolean,
)
