/*
 * Event name, start date and time zone as optional raw strings.
 */
package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.Serializable

@Serializable
data class PSEventDTO(
    val name: String? = null,
    val startDate: String? = null,
    val timeZone: String? = null,
)
