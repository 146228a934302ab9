/*
 * Models a serializable named time slot whose start, end and name are unparsed strings that
 * default to null when absent.
 */
package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.Serializable

@Serializable
data class PSTimeSlotDTO(
    @Serializable
    val end: String? = null,
    @Serializable
    val name: String? = null,
    @Serializable
    val start: String? = null,
)
