/*
 * Holds a required subscription ticket id, an optional name and optional start instants for the
 * first and last events.
 */
package com.dravirix.moa.wallet.api.pass.models

import kotlin.time.Instant

data class SubscriptionData(
    val subscriptionTicketId: String,
    val name: String? = null,
    val beginOfFirstEvent: Instant? = null,
    val beginOfLastEvent: Instant? = null
)
