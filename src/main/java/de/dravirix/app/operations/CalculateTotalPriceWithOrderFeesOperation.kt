/*
 * Adds an order fee to a seat price and returns the total formatted with localized currency
 * settings. The seat price string is parsed leniently into a BigDecimal, while the fee string is
 * parsed as a plain Double that defaults to 0.0. Any exception or assertion error is logged and
 * gives an empty string.
 */
package de.dravirix.app.operations

import com.dravirix.moa.addon.api.util.CurrencyFormatter
import de.dravirix.app.scripting.Environment
import de.dravirix.app.scripting.parser.Expression
import de.dravirix.app.utils.Log
import java.math.BigDecimal

@OperationName("calculateTotalPriceWithOrderFees")
class CalculateTotalPriceWithOrderFeesOperation : AbstractOperation() {

    @Throws(TypeError::class)
    override fun execute(args: Array<Expression>, environment: Environment): Any? {
        checkArgs(args, 2)

        try {
            val priceStr = toString(args[0].evaluate(environment))
            val seatPrice = parsePriceStringToBigDecimal(priceStr)

            val feeStr = toString(args[1].evaluate(environment))
            // The fee must use '.' as its decimal mark with no symbols; "3,50" does not parse and
            // counts as 0.0.
            val feeAmount = feeStr.toDoubleOrNull() ?: 0.0

            // BigDecimal.valueOf uses the double's canonical string, so a fee of 2.5 is added as
            // exactly 2.5.
            val totalPrice = seatPrice.add(BigDecimal.valueOf(feeAmount))

            val formatter = currencyFormatter()
            val currencySymbol = l10NService.getString(CURRENCY_SYMBOL_KEY) ?: ""
            // The total is turned back into a Double because the formatter takes one.
            return formatter.currencyLong(totalPrice.toDouble(), currencySymbol)

        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "calculateTotalPriceWithOrderFees", e)
        } catch (e: AssertionError) {
            Log.e(javaClass.simpleName, "calculateTotalPriceWithOrderFees", e)
        }
        return ""
    }

    internal fun parsePriceStringToBigDecimal(priceStr: String): BigDecimal {
        // Only digits and separators survive, e.g. "EUR 1.234,56" becomes "1.234,56".
        val cleaned = priceStr.filter { it.isDigit() || it == ',' || it == '.' }

        // The last ',' or '.' is taken as the decimal separator, all others are dropped.
        val lastSeparatorIndex = cleaned.indexOfLast { it == ',' || it == '.' }

        val sb = StringBuilder()
        for ((i, ch) in cleaned.withIndex()) {
            if (ch.isDigit()) {
                sb.append(ch)
            } else if (i == lastSeparatorIndex) {
                sb.append('.')
            }
        }

        // For "1.234,56" the last separator is at index 5, giving "1234.56"; "1,234" becomes
        // 1.234. An empty string or a lone separator does not parse and gives zero.
        return sb.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    private fun currencyFormatter(): CurrencyFormatter {
        val sequence = l10NService.getString(CURRENCY_SEQUENCE_KEY)
            ?.takeIf { it.isNotBlank() } ?: DEFAULT_CURRENCY_SEQUENCE
        val separators = l10NService.getString(CURRENCY_SEPARATOR_KEY)
            ?.takeIf { it.isNotBlank() } ?: DEFAULT_CURRENCY_SEPARATOR
        return CurrencyFormatter(sequence, separators, null)
    }

    private companion object {
        const val CURRENCY_SYMBOL_KEY = "ux_app_currency_symbol"
        const val CURRENCY_SEQUENCE_KEY = "ux_client_currency_sequence"
        const val CURRENCY_SEPARATOR_KEY = "ux_client_currency_separator"
        const val DEFAULT_CURRENCY_SEQUENCE = "{0} {1}"
        const val DEFAULT_CURRENCY_SEPARATOR = ".,"
    }
}
