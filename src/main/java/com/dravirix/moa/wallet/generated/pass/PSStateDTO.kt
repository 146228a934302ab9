/*
 * Pass states as the pass service names them, from assigned through external personalization.
 * @SerialName binds each constant to its snake_case JSON string, and value holds the same string
 * for code that needs it outside serialization.
 */
package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PSStateDTO(val value: String) {
    @SerialName("assigned") ASSIGNED("assigned"),
    @SerialName("issuing") ISSUING("issuing"),
    @SerialName("resale") RESALE("resale"),
    @SerialName("pending_claim") PENDING_CLAIM("pending_claim"),
    @SerialName("cancellation") CANCELLATION("cancellation"),
    @SerialName("cancelled") CANCELLED("cancelled"),
    @SerialName("blocked") BLOCKED("blocked"),
    @SerialName("external_personalization") EXTERNAL_PERSONALIZATION("external_personalization"),
}
