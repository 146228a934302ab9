/*
 * Computes order fees for a script call and returns them as a plain number or as localized fee
 * text. Arguments are evaluated from the expressions. When per-person seat details are present,
 * the parsed seat price and the seats' price category ids go to calculateOrderFees; otherwise
 * calculateLowestOrderFees works from the seat count and groups. The calculator is the one passed
 * to the constructor, or for the no-argument constructor it is fetched through the injected bridge
 * on each use. The fee sum and processing fee are added and formatted with a localized currency
 * pattern and separators. Any exception or assertion error is logged and gives an empty string.
 */
package de.dravirix.app.operations

import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.addon.api.util.CurrencyFormatter
import dagger.Lazy
import de.dravirix.app.dagger.Injector
import de.dravirix.app.scripting.Environment
import de.dravirix.app.scripting.parser.Expression
import de.dravirix.app.utils.Log
import de.dravirix.app.wallet.injection.DaggerKoinBridge
import javax.inject.Inject

@OperationName("calculateOrderFees")
class CalculateOrderFeeOperation : AbstractOperation {

    /**
     * Null only after the no-argument constructor; getCalculator then falls back to the bridge.
     */
    private val calculator: OrderFeeCalculator?

    @Inject
    lateinit var daggerKoinBridge: Lazy<DaggerKoinBridge>

    // Without an explicit calculator the one from the injected bridge is used.
    constructor() : super() {
        calculator = null
        // Fills daggerKoinBridge; the other constructor skips injection, which is workable only
        // because its non-null calculator keeps getCalculator from touching the bridge.
        Injector.getApplicationComponent().inject(this)
    }

    constructor(calculator: OrderFeeCalculator) : super() {
        this.calculator = calculator
    }

    @Throws(TypeError::class)
    override fun execute(args: Array<Expression>, environment: Environment): Any? {
        // Indices 0, 1, 2 and 5 are read directly, while 3, 4, 6 and 7 are optional through
        // getOrNull.
        checkArgs(args, 6, 8)
        try {
            val client = toObject(args[0].evaluate(environment))
            val seatCategoryPrice = toString(args[1].evaluate(environment))
            val seatCount = toInt(args[2].evaluate(environment))
            val ticketName = args.getOrNull(3)?.evaluate(environment)
            val flag = args.getOrNull(4)?.evaluate(environment)
            // A value that is not a list becomes an empty list; element types are not checked by
            // this cast.
            val groups = args[5].evaluate(environment) as? List<Map<String, Any?>> ?: emptyList()
            val perPersonSeatDetails = args.getOrNull(6)?.evaluate(environment) as? List<Map<String, Any>> ?: emptyList()
            val useHandsOnMode = args.getOrNull(7)?.evaluate(environment)

            // The fourth argument, read as a boolean, selects the single-total text below; absent
            // or non-boolean gives false.
            val returnFeeSum = toOptionalBoolean(ticketName)
            val currency = flag?.let { toString(it) }
            val useHandsOn = toOptionalBoolean(useHandsOnMode)

            val feeResult = if (perPersonSeatDetails.isNotEmpty()) {
                val seats = perPersonSeatDetails.flatMap { detail ->
                    detail["seats"] as? List<Map<String, Any>> ?: emptyList()
                }
                // Ids are merged across all persons and made distinct; seats without a string id
                // are skipped.
                val seatPriceCategories = seats.mapNotNull { it["priceCategoryId"] as? String }.distinct()
                val totalSeatsPrice = convertPriceStringToInt(seatCategoryPrice)
                getCalculator().calculateOrderFees(
                    totalSeatsPrice,
                    seatCount,
                    client,
                    seatPriceCategories
                )
            } else {
                getCalculator().calculateLowestOrderFees(seatCount, client, groups)
            }

            // This sum is returned raw in hands-on mode and is the single total in the formatted
            // text.
            val totalFees = feeResult.feeSum + feeResult.processingFee

            if (useHandsOn) {
                return totalFees
            }

            val formatter = currencyFormatter()
            val currencySymbol = l10NService.getString("ux_app_currency_symbol") ?: ""

            val totalFormatted = formatter.currencyLong(totalFees, currencySymbol)
            val processingFormatted = formatter.currencyLong(feeResult.processingFee, currencySymbol)
            val magicformatted = formatter.currencyLong(feeResult.feeSum, currencySymbol)

            // returnFeeSum takes precedence over currency, and a null or blank currency selects
            // the text without it.
            return when {
                returnFeeSum -> l10NService.getString("ux_fee_handson", arrayOf(totalFormatted))
                !currency.isNullOrBlank() -> l10NService.getString("ux_fee_detailb", arrayOf(
                    processingFormatted, magicformatted, currency))
                else -> l10NService.getString("ux_fee_detailb_nolink", arrayOf(
                    processingFormatted, magicformatted))
            }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "calculateOrderFees", e)
        } catch (e: AssertionError) {
            // AssertionError is an Error rather than an Exception, so it needs its own catch; both
            // paths end in the empty string below.
            Log.e(javaClass.simpleName, "calculateOrderFees", e)
        }
        return ""
    }

    private fun convertPriceStringToInt(priceStr: String): Int {
        // Every non-digit is stripped and the result scaled by ten, e.g. "€12,50" gives 1250 and
        // then 12500; no digits, or a number too large for Int, gives 0.
        return (priceStr.replace(Regex("[^0-9]"), "").toIntOrNull() ?: 0) * 10
    }

    private fun getCalculator(): OrderFeeCalculator {
        // The Lazy bridge is resolved on the first get call.
        return calculator ?: daggerKoinBridge.get().orderFeeCalculator()
    }

    private fun toOptionalBoolean(value: Any?): Boolean {
        return try {
            // Null gives false, and a value that toBoolean rejects with TypeError also gives
            // false.
            value?.let { toBoolean(it) } ?: false
        } catch (e: TypeError) {
            false
        }
    }

    private fun currencyFormatter(): CurrencyFormatter {
        // A missing or blank localized value falls back to the default, and the same applies to
        // the separators.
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
