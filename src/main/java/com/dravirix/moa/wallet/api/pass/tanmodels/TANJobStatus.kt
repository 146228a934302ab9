package com.dravirix.moa.wallet.api.pass.tanmodels

/**
 * State of a TAN job as reported by the pass service.
 */
enum class TANJobStatus(val value: String) {
    CREATED("created"),
    SENT("sent"),
    CONFIRMED("confirmed"),
    FAILED("failed"),
    EXPIRED("expired");

    companion object {
        fun from(value: String?): TANJobStatus? = entries.firstOrNull { it.value == value }
    }
}
