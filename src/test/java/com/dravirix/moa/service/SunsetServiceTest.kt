/*
 * Checks when SunsetServiceImpl reports phase two as active. It uses a PelriVanService fake whose
 * boolean read is a suspend lambda, so each test can make the read answer, hang or throw. No
 * Robolectric is needed.
 */
package com.dravirix.moa.service

import com.dravirix.moa.core.api.pelrivan.PelriVanService
import com.dravirix.moa.service.sunset.internal.SunsetServiceImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SunsetServiceTest {

    /**
     * getBoolean ignores its default and returns the lambda's answer. Strings give the default,
     * and the value map is empty.
     */
    private class Flags(private val read: suspend (String) -> Boolean) : PelriVanService {
        override suspend fun getBoolean(key: String, defaultValue: Boolean) = read(key)
        override suspend fun getString(key: String, defaultValue: String) = defaultValue
        override suspend fun getAllValues(): Map<String, Any?> = emptyMap()
    }

    @Test
    fun `phase two follows the remote flag once it has been read`() = runBlocking {
        val service = SunsetServiceImpl(Flags { it == SunsetServiceImpl.SUNSET_PHASE_TWO_KEY })

        service.awaitHydrated(5_000)

        assertTrue(service.isPhaseTwoActive())
    }

    @Test
    fun `phase two stays off while the flag is unread or cannot be read`() = runBlocking {
        val gate = CompletableDeferred<Boolean>()
        val slow = SunsetServiceImpl(Flags { gate.await() })
        // The read hangs on the gate, so the 50 ms wait ends before hydration and phase two must
        // still be off. Completing the gate afterwards lets the pending read finish.
        slow.awaitHydrated(50)
        assertFalse(slow.isPhaseTwoActive())
        gate.complete(true)

        // A read that throws must also leave phase two off.
        val failing = SunsetServiceImpl(Flags { error("flag service down") })
        failing.awaitHydrated(5_000)
        assertFalse(failing.isPhaseTwoActive())
    }
}
