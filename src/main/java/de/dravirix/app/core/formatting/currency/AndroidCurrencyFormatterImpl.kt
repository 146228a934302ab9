/*
 * Adapts the shared CurrencyFormatter to the Android SDK's formatter interface and passes plain
 * amounts through unchanged.
 */
package de.dravirix.app.core.formatting.currency

import com.dravirix.moa.addon.api.util.CurrencyFormatter
import com.dravirix.moa.android.core.connect.formatting.currency.AndroidCurrencyFormatter
import com.dravirix.moa.android.core.connect.formatting.currency.Price

/** Amounts in the app's translated currency pattern; a price the backend formatted stays as it is. */
class AndroidCurrencyFormatterImpl(
    private val formatter: CurrencyFormatter,
) : AndroidCurrencyFormatter {
    override fun currencyLong(double: Double, symbol: String): String = formatter.currencyLong(double, symbol)

    /**
     * A non-null formatted string wins. Otherwise the value is formatted with the currency code's
     * value, or with an empty symbol when the price has no code.
     */
    override fun currencyLong(price: Price): String =
        price.formatted ?: formatter.currencyLong(price.value, price.currencyCode?.value.orEmpty())

    override fun currencyShort(double: Double, symbol: String): String = formatter.currencyShort(double, symbol)

    override fun currencyLongOrShort(double: Double, symbol: String): String =
        formatter.currencyLongOrShort(double, symbol)
}
