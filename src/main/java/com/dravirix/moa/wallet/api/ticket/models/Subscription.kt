package com.dravirix.moa.wallet.api.ticket.models

/**
 * Equality as a data class compares both the ticket ID and the name.
 */
data class Subscription(
    val subscriptionTicketId: String,
    val name: String? = null // Optional name if available
)
