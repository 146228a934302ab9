/*
 * Models a serializable subscription ticket with a required id and an optional name and first and
 * last event begin times, which default to null when absent.
 */
package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.Serializable

@Serializable
data class PSSubscriptionDataDTO(
    @Serializable
    val subscriptionTicketId: String,
    @Serializable
    val name: String? = null,
    @Serializable
    val beginOfFirstEvent: String? = null,
    @Serializable
    val beginOfLastEvent: String? = null,
)
