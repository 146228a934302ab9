package com.dravirix.moa.service.sunset

/**
 * Whether the app has reached the second sunset phase, in which it stops loading wallet content
 * and shows its farewell overview instead.
 */
interface SunsetService {
    /**
     * The last known state; false until the remote flag has been read.
     */
    fun isPhaseTwoActive(): Boolean

    /**
     * Suspends until the remote flag has been read, but no longer than [timeoutMillis].
     */
    suspend fun awaitHydrated(timeoutMillis: Long)
}
