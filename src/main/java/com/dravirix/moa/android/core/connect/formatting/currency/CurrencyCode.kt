package com.dravirix.moa.android.core.connect.formatting.currency

/**
 * A currency as the backend names it, by code or symbol (e.g. "EUR", "€").
 */
@JvmInline
value class CurrencyCode(val value: String)
