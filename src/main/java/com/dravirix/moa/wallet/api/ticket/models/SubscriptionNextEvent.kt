/*
 * Pairs a subscription's next ticket with the start and optional end instants of its event.
 */
package com.dravirix.moa.wallet.api.ticket.models

import kotlin.time.Instant

/**
 * Only the start is required, because eventEndDate defaults to null.
 */
data class SubscriptionNextEvent(
    val ticket: Ticket,
    val eventStartDate: Instant,
    val eventEndDate: Instant? = null
)
