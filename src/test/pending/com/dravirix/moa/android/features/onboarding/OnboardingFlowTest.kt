package com.dravirix.moa.android.features.onboarding

import android.Manifest
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.onboarding.di.onboardingModule
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflowStep
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflowViewModel
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.PushPermissionViewModel
import com.dravirix.moa.shared.SharedSdkTestEnvironment
import com.dravirix.moa.shared.features.onboarding.sdk.OnboardingSDK
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    @Before
    fun setUp() {
        SharedSdkTestEnvironment.start()
        runBlocking { OnboardingSDK.onboardingService().setHasOnboardingBeenShown(false) }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(onboardingModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `workflow asks before skipping the login, then runs to its end once`() {
        val viewModel = KoinPlatform.getKoin().get<OnboardingWorkflowViewModel>()

        viewModel.start()
        waitUntil { viewModel.uiState.value.workflowStep != null }
        assertEquals(OnboardingWorkflowStep.LOGIN, viewModel.uiState.value.workflowStep)
        assertFalse(viewModel.uiState.value.canGoBack)

        viewModel.onSkip()
        waitUntil { viewModel.uiState.value.showLoginSkipDialog }
        assertEquals(OnboardingWorkflowStep.LOGIN, viewModel.uiState.value.workflowStep)

        viewModel.onConfirmSkipLogin()
        waitUntil { viewModel.uiState.value.workflowStep == OnboardingWorkflowStep.NOTIFICATIONS }
        assertFalse(viewModel.uiState.value.showLoginSkipDialog)
        assertEquals(1, viewModel.uiState.value.currentSegment)
        assertEquals(1f, viewModel.uiState.value.progress)

        viewModel.onContinue()
        waitUntil { viewModel.uiState.value.onFinishWorkflow is OneTimeEvent.Invoked }
        (viewModel.uiState.value.onFinishWorkflow as OneTimeEvent.Invoked).onConsumed()
        assertEquals(OneTimeEvent.Consumed, viewModel.uiState.value.onFinishWorkflow)
        assertTrue(runBlocking { OnboardingSDK.onboardingService().hasOnboardingBeenShown() })
    }

    @Test
    fun `push step asks for the permission, and continues once it is granted`() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val viewModel = KoinPlatform.getKoin().get<PushPermissionViewModel>()
        assertTrue(viewModel.uiState.value.isPermissionRequired)

        viewModel.onPrimaryClick()
        assertTrue(viewModel.uiState.value.requestPermissionEvent is OneTimeEvent.Invoked)
        assertEquals(OneTimeEvent.Consumed, viewModel.uiState.value.continueEvent)

        viewModel.onPermissionResult(isGranted = true)
        assertTrue(viewModel.uiState.value.continueEvent is OneTimeEvent.Invoked)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
