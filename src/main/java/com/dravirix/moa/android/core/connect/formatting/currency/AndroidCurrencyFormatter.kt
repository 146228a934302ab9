package com.dravirix.moa.android.core.connect.formatting.currency

/**
 * Formats amounts with the app's currency pattern.
 */
interface AndroidCurrencyFormatter {
    /** With all decimals, e.g. "12,00 €". */
    fun currencyLong(double: Double, symbol: String): String

    fun currencyLong(price: Price): String

    /** Without decimals where the amount allows it. */
    fun currencyShort(double: Double, symbol: String): String

    /** Short for whole amounts, long otherwise. */
    fun currencyLongOrShort(double: Double, symbol: String): String
}
