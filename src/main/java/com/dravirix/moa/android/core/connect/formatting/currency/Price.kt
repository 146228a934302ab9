package com.dravirix.moa.android.core.connect.formatting.currency

/**
 * An amount with its currency; [formatted] is the backend's own display text, when it sent one.
 */
data class Price(
    val value: Double,
    val currencyCode: CurrencyCode? = null,
    val formatted: String? = null,
) {
    /** A price given as decimal text, e.g. "10.0". */
    constructor(value: String) : this(value.toDouble())
}
