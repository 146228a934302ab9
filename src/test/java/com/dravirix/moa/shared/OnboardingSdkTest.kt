/*
 * Drives the onboarding workflow manager through start and next calls and checks the step each
 * call returns, the onboarding-shown flag and the user properties recorded by the host delegates.
 * Each test resets the shared SDK environment, which leaves the user logged out, and clears the
 * shown flag so that the final assertion proves the flow set it. The tests differ only in the
 * notification permission: without it a Notifications step follows the skipped login, and with it
 * the flow goes straight to Finished.
 */
package com.dravirix.moa.shared

import android.Manifest
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingError
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingNavResult
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep
import com.dravirix.moa.shared.features.onboarding.sdk.OnboardingSDK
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

@RunWith(RobolectricTestRunner::class)
class OnboardingSdkTest {

    @Before
    fun setUp() {
        SharedSdkTestEnvironment.start()
    }

    @Test
    fun `skipping the login runs the logged-out flow to its end and marks onboarding shown`() = runBlocking {
        val manager = OnboardingSDK.onboardingWorkflowManager()
        val service = OnboardingSDK.onboardingService()
        service.setHasOnboardingBeenShown(false)

        // The cast throws, failing the test, if start returns an Error instead of a navigation.
        val login = (manager.start() as OnboardingNavResult.OnboardingNavigation).stepResult
        assertEquals(OnboardingStep.Login, login.step)
        assertFalse(login.isBackAvailable)

        // POST_NOTIFICATIONS is not granted in this test, so Notifications follows the skipped
        // login and the progress counts one step.
        val notifications = (manager.next(skipping = true) as OnboardingNavResult.OnboardingNavigation).stepResult
        assertEquals(OnboardingStep.Notifications, notifications.step)
        assertEquals(1, notifications.progress.totalCount)

        val finished = (manager.next(skipping = false) as OnboardingNavResult.OnboardingNavigation).stepResult
        assertEquals(OnboardingStep.Finished, finished.step)
        assertTrue(service.hasOnboardingBeenShown())
        // HostDelegates appends every map passed to setUserProperties and never clears them, so
        // last() is the newest; false matches the logged-out user.
        assertEquals("false", SharedSdkTestEnvironment.delegates.userProperties.last()["login_status"])
        // Once Finished is reached, another next yields the AlreadyFinished error instead of a
        // navigation.
        assertEquals(OnboardingNavResult.Error(OnboardingError.AlreadyFinished), manager.next(skipping = false))
    }

    @Test
    fun `skipping the login with notifications already granted finishes and marks onboarding shown`() = runBlocking {
        // Granted on the Robolectric application before the manager starts, so no Notifications
        // step is offered after the skipped login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = OnboardingSDK.onboardingWorkflowManager()
        val service = OnboardingSDK.onboardingService()
        service.setHasOnboardingBeenShown(false)

        assertEquals(OnboardingStep.Login, (manager.start() as OnboardingNavResult.OnboardingNavigation).stepResult.step)
        val finished = (manager.next(skipping = true) as OnboardingNavResult.OnboardingNavigation).stepResult
        assertEquals(OnboardingStep.Finished, finished.step)
        assertTrue(service.hasOnboardingBeenShown())
    }
}
