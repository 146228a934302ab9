package com.dravirix.moa.addon.api.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Formats amounts with the app's currency texts.
 *
 * @param currencySequence where amount and symbol go, e.g. "{0} {1}" ({0} amount, {1} symbol).
 * @param currencySeparator the grouping and the decimal separator, in that order, e.g. ".,".
 * @param maxLengthLong the longest text [currencyLongOrShort] still gives in the long form.
 */
public class CurrencyFormatter(
    private val currencySequence: String,
    private val currencySeparator: String,
    private val maxLengthLong: Int?,
) {
    /** Two decimals, e.g. "1.234,50 €". */
    public fun currencyLong(double: Double, symbol: String): String =
        applySequence(formatAmount(double, withDecimals = true), symbol)

    /** Without the decimals when they are zero, e.g. "12 €" but "12,50 €". */
    public fun currencyShort(double: Double, symbol: String): String {
        val whole = BigDecimal.valueOf(double).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().scale() <= 0
        return applySequence(formatAmount(double, withDecimals = !whole), symbol)
    }

    /** The long form, or the short one when the long form is longer than [maxLengthLong]. */
    public fun currencyLongOrShort(double: Double, symbol: String): String {
        val long = currencyLong(double, symbol)
        return if (maxLengthLong != null && long.length > maxLengthLong) currencyShort(double, symbol) else long
    }

    private fun formatAmount(double: Double, withDecimals: Boolean): String {
        val grouping = currencySeparator.getOrNull(0)?.toString().orEmpty()
        val decimal = currencySeparator.getOrNull(1)?.toString() ?: "."
        val rounded = BigDecimal.valueOf(double).setScale(2, RoundingMode.HALF_UP)
        val negative = rounded.signum() < 0
        val plain = rounded.abs().toPlainString()
        val integerPart = plain.substringBefore('.')
        val groupedInteger = integerPart.reversed().chunked(3).joinToString(grouping).reversed()
        val amount = if (withDecimals) "$groupedInteger$decimal${plain.substringAfter('.')}" else groupedInteger
        return if (negative) "-$amount" else amount
    }

    private fun applySequence(amount: String, symbol: String): String =
        currencySequence.replace("{0}", amount).replace("{1}", symbol).trim()
}
