/*
 * Keeps one cached flag. A coroutine started in init reads it from PelriVanService, stores it in a
 * volatile field and completes a deferred. isPhaseTwoActive returns the field at once, so callers
 * that need the remote value call awaitHydrated first.
 */
package com.dravirix.moa.service.sunset.internal

import com.dravirix.moa.core.api.pelrivan.PelriVanService
import com.dravirix.moa.service.sunset.SunsetService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Reads the remote flag [SUNSET_PHASE_TWO_KEY] once, on creation. A failed read leaves phase two
 * off.
 */
internal class SunsetServiceImpl(
    private val pelriVanService: PelriVanService,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SunsetService {

    /**
     * Volatile because the init coroutine writes it on the dispatcher while readers may be on any
     * thread.
     */
    @Volatile
    private var phaseTwoActive = false
    private val hydrated = CompletableDeferred<Unit>()

    init {
        CoroutineScope(SupervisorJob() + dispatcher).launch {
            // Any failure of the read, including an exception, stores false.
            phaseTwoActive = runCatching { pelriVanService.getBoolean(SUNSET_PHASE_TWO_KEY, false) }
                .getOrDefault(false)
            // Completed only after the write, so an awaiter that resumes sees the value that was
            // read.
            hydrated.complete(Unit)
        }
    }

    override fun isPhaseTwoActive(): Boolean = phaseTwoActive

    override suspend fun awaitHydrated(timeoutMillis: Long) {
        // On timeout this returns normally without throwing, so callers cannot tell a timeout from
        // completion.
        withTimeoutOrNull(timeoutMillis) { hydrated.await() }
    }

    companion object {
        const val SUNSET_PHASE_TWO_KEY = "sunset_phase_two_active"
    }
}
