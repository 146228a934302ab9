/*
 * Checks that CoreSDK.permissionService stores tracking consents and the last push rights request
 * time. It also checks that notification permission is read from the system grant, which
 * Robolectric's shadow application controls.
 */
package com.dravirix.moa.core

import android.Manifest
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class CorePermissionTest {

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
    }

    @Test
    fun `tracking consents and push request time are stored`() = runBlocking {
        val service = CoreSDK.permissionService()

        service.savePermittedTrackingConsents(listOf(TrackingConsentOption.MARKETING, TrackingConsentOption.ESSENTIAL))
        service.savePushRightsRequestTimestamp(1_700_000_000_000)

        // The consents are saved as MARKETING then ESSENTIAL but expected back as ESSENTIAL then
        // MARKETING. So the test pins the service's own order rather than insertion order, for
        // both the one-off read and the watched flow.
        val expected = listOf(TrackingConsentOption.ESSENTIAL, TrackingConsentOption.MARKETING)
        assertEquals(expected, service.getPermittedTrackingConsents())
        assertEquals(expected, service.watchPermittedTrackingConsents().first())
        assertEquals(1_700_000_000_000, service.getLastPushRightsRequestTimestamp())
    }

    @Test
    fun `notification permission follows the system grant`() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // Deny and grant flip on the same application, so the service must read the grant anew on
        // each call instead of caching it.
        shadowOf(application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertFalse(CoreSDK.permissionService().isNotificationPermissionGranted())

        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(CoreSDK.permissionService().isNotificationPermissionGranted())
    }
}
