package com.dravirix.moa.wallet.api.pass.tanmodels

/**
 * A TAN validation job created at the pass service for the blocked passes of one order.
 */
data class TANJob(
    val jobId: Long,
    val payload: TANJobPayload,
) {
    /** A TAN typed in by the user. */
    @JvmInline
    value class TAN(val value: String)
}
