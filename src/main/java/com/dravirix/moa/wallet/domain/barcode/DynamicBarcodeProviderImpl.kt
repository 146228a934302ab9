/*
 * Publishes a barcode that cycles through the signature list on a fixed time grid taken from the
 * parsed envelope. If parsing fails or there are fewer than n signatures, the flow holds the
 * fallback and start does nothing. Otherwise start emits the current code, then loops, sleeping
 * until each slot boundary, until stop cancels it.
 */
package com.dravirix.moa.wallet.domain.barcode

import com.dravirix.moa.wallet.api.barcode.BarcodeProvider
import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DynamicBarcodeProviderImpl(
    private val data: DynamicBarcodeData,
    private val fallbackBarcode: String?,
    private val scope: CoroutineScope,
    private val currentTimeSeconds: () -> Long,
) : BarcodeProvider {

    private val _barcodeFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    override val barcodeFlow: StateFlow<String?> = _barcodeFlow.asStateFlow()

    private var timerJob: Job? = null

    private val envelope = parseEnvelope(data.env)
    private val isValid = envelope != null && data.sigs.size >= envelope.n

    init {
        if (!isValid) {
            _barcodeFlow.value = fallbackBarcode
        }
    }

    override fun start() {
        if (!isValid) return
        timerJob?.cancel()
        var now = currentTimeSeconds()
        _barcodeFlow.value = computeCurrentQR(now)
        timerJob = scope.launch {
            while (isActive) {
                delay(computeDelayUntilNextRotation(now))
                now = currentTimeSeconds()
                _barcodeFlow.value = computeCurrentQR(now)
            }
        }
    }

    override fun stop() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun computeCurrentQR(now: Long): String {
        val e = envelope!!
        val counter = floorDiv(now - e.ref, e.d)
        // Wraps negative counters into 0..n-1; for example, counter -1 with n 3 gives ((-1 % 3) +
        // 3) % 3 = 2.
        val idx = ((counter % e.n) + e.n) % e.n
        val sig = data.sigs[idx.toInt()]
        return "${data.env}.$idx.$sig"
    }

    private fun computeDelayUntilNextRotation(now: Long): Long {
        val e = envelope!!
        val counter = floorDiv(now - e.ref, e.d)
        val nextBoundary = e.ref + (counter + 1) * e.d
        // Converts to milliseconds; for example, ref 0, d 30 and now 45 give counter 1, boundary
        // 60 and a delay of 15000 ms.
        return ((nextBoundary - now) * 1000).coerceAtLeast(1)
    }

    private fun floorDiv(a: Long, b: Long): Long {
        val d = a / b
        // Rounds toward negative infinity, so -7 / 2 gives -4 rather than -3, and times before ref
        // still fall in the right slot.
        return if (a % b != 0L && (a xor b) < 0) d - 1 else d
    }
}
