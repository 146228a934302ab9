/*
 * Envelope fields: ref is the grid origin, n the slot count, and d the seconds per slot.
 */
package com.dravirix.moa.wallet.domain.barcode

internal data class ParsedEnvelope(
    val kid: String,
    val bid: String,
    val ref: Long,
    val n: Int,
    val d: Long,
)
