package com.dravirix.moa.wallet.api.pass.models

/**
 * State of a pass as stored in passSQL.p_passStateValue (the pass service state values).
 */
enum class PassState(val value: String) {
    ASSIGNED("assigned"),
    ISSUING("issuing"),
    RESALE("resale"),
    PENDING_CLAIM("pending_claim"),
    CANCELLATION("cancellation"),
    CANCELLED("cancelled"),
    BLOCKED("blocked"),
    EXTERNAL_PERSONALIZATION("external_personalization"),
    UNKNOWN("unknown");

    companion object {
        /** Returns null for a value no entry uses. */
        fun from(value: String?): PassState? = entries.firstOrNull { it.value == value }
    }
}
