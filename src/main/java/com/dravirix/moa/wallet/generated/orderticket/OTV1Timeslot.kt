/*
 * Optional timeslot data; dates stay raw strings and flexTicket may be null.
 */
package com.dravirix.moa.wallet.generated.orderticket

import kotlinx.serialization.Serializable

@Serializable
data class OTV1Timeslot(
    val startDate: String? = null,
    val endDate: String? = null,
    val timeslotName: String? = null,
    val flexTicket: Boolean? = null,
)
