package com.dravirix.moa.shared.features.onboarding.domain.workflow

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.api.observability.GrafanaLoggerType
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.shared.features.onboarding.api.OnboardingService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingFlowConfig
import com.dravirix.moa.shared.features.onboarding.api.workflow.OnboardingWorkflowManager
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingError
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingNavResult
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingProgress
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.StepResult
import com.dravirix.moa.shared.features.onboarding.domain.login.UserLoginChecker
import com.dravirix.moa.shared.features.profile.api.UserProfilePropertiesTracking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class OnboardingWorkflowManagerImpl(
    private val onboardingService: OnboardingService,
    private val onboardingExperimentService: OnboardingExperimentService,
    private val permissionService: PermissionService,
    private val userLoginChecker: UserLoginChecker,
    private val userProfilePropertiesTracking: UserProfilePropertiesTracking,
    private val grafanaLogger: GrafanaLogger,
) : OnboardingWorkflowManager {

    private val logger = Logger.withTag(OnboardingWorkflowManagerImpl::class.simpleName.toString())
    private val mutex = Mutex()
    private var currentStepResult: StepResult? = null
    private var onboardingSteps = emptyList<OnboardingStep>()


    private suspend fun startingProcess(isSkippingLogin: Boolean): OnboardingNavResult {
        resetState()

        // Both values are read once per start. A later grant or login does not change the steps
        // until start() or a login skip rebuilds them.
        val isNotificationPermissionGranted = isNotificationPermissionGranted()
        val isUserLoggedIn = isUserLoggedIn()

        // The experiment config is tried first. The default is used when it returns null or when
        // the flow it picks is empty. An Error is returned only if both attempts yield null.
        val steps = buildOnboardingSteps(
            config = onboardingExperimentService.getOnboardingFlowConfig(),
            isSkippingLogin = isSkippingLogin,
            isNotificationPermissionGranted = isNotificationPermissionGranted,
            isUserLoggedIn = isUserLoggedIn,
        ) ?: buildOnboardingSteps(
            config = DefaultOnboardingFlowConfig,
            isSkippingLogin = isSkippingLogin,
            isNotificationPermissionGranted = isNotificationPermissionGranted,
            isUserLoggedIn = isUserLoggedIn,
        ) ?: return OnboardingNavResult.Error(error = OnboardingError.EmptyOnboardingProcess)

        onboardingSteps = steps
        // The list can still be empty after filtering. For example, with the default config,
        // skipping login and notifications already granted gives [Notifications] minus
        // Notifications, which is []. In that case the flow ends at once.
        val firstStep = steps.firstOrNull()
        if (firstStep == null) {
            logger.e(
                "Something went horribly wrong when starting the onboarding. Cancelling.",
            )
            // show it only once
            onboardingService.setHasOnboardingBeenShown(true)
            userProfilePropertiesTracking.sendUserPropertyData()
            // For an empty list this yields progress 0 of 0. A later next() then gets
            // InvalidState, because index -1 is outside the list.
            currentStepResult = createFinishedStepResult()
            return currentOnboardingNavResult()
        }
        currentStepResult = createStepResult(
            step = firstStep,
            stepIndex = 0,
            isBackButtonVisible = false,
            isSkipButtonVisible = true,
        )

        return currentOnboardingNavResult()
    }

    private fun isUserLoggedIn() = userLoginChecker.isLoggedIn()


    /**
     * Uses this to build up the required flow, depending on different requirements
     * @param config comes from different [OnboardingExperimentService]
     * @param isSkippingLogin if [OnboardingWorkflowManager.next] was skipped from [OnboardingStep.Login]
     * @param isNotificationPermissionGranted whether the notification permission is already granted
     * @param isUserLoggedIn whether the user is already logged in
     */
    private fun buildOnboardingSteps(
        config: OnboardingFlowConfig?,
        isSkippingLogin: Boolean,
        isNotificationPermissionGranted: Boolean,
        isUserLoggedIn: Boolean,
    ): List<OnboardingStep>? {
        config ?: return null

        // Config must be true and cannot shown by skip
        val loginSteps = if (config.shouldShowLogin && !isSkippingLogin && !isUserLoggedIn) {
            listOf(OnboardingStep.Login)
        } else emptyList()

        // When login is shown and not skipped, the logged-in flow follows the Login step, even
        // before the user has logged in.
        val onboardingSteps = when {
            !config.shouldShowLogin -> config.notLoggedInFlow
            // Login was skipped -> continue with the not logged in flow
            isSkippingLogin -> config.notLoggedInFlow
            else -> config.loggedInFlow
        }.ifEmpty { return null }
            // The notification step isn't needed once the permission is granted
            .filterNot { step ->
                isNotificationPermissionGranted && step == OnboardingStep.Notifications
            }

        return loginSteps + onboardingSteps
    }

    override suspend fun start(): OnboardingNavResult {
        // The lock keeps start and next from interleaving their reads and writes of
        // currentStepResult and onboardingSteps.
        mutex.withLock {
            logToObservability(message = "Onboarding Start")
            grafanaLogger.addBreadcrumb(BREADCRUMB_START)
            return startingProcess(isSkippingLogin = false)
        }
    }

    override suspend fun next(skipping: Boolean): OnboardingNavResult {
        mutex.withLock {
            val currentResult = currentStepResult

            // Skipping on the Login step rebuilds the whole list from the not-logged-in flow.
            // Progress totals are therefore recomputed and the position restarts at index 0.
            if (currentResult?.step == OnboardingStep.Login && skipping) {
                resetState()
                return startingProcess(isSkippingLogin = true)
            }

            val error = setNextStep()

            return error?.let { OnboardingNavResult.Error(error = error) }
                // Should never produce an Error
                ?: currentOnboardingNavResult()
        }
    }

    override fun back(): OnboardingNavResult {
        val error = setStepBackToPrevious()

        return error?.let { OnboardingNavResult.Error(error = error) }
        // Should never produce an Error
            ?: (currentStepResult?.let { OnboardingNavResult.OnboardingNavigation(it) }
                // Should never produce an Error
                ?: OnboardingNavResult.Error(error = OnboardingError.InvalidState))
    }

    override fun reset() {
        resetState()
    }

    private fun resetState() {
        currentStepResult = null
        onboardingSteps = emptyList()
    }

    private fun currentOnboardingNavResult() = currentStepResult
        ?.let { OnboardingNavResult.OnboardingNavigation(it) }
        ?: OnboardingNavResult.Error(error = OnboardingError.InvalidState)

    /**
     * For example, index 0 of 3 steps becomes progress 1 of 3.
     */
    private fun currentOnboardingProgress(stepIndex: Int) = OnboardingProgress(
        currentIndex = stepIndex + 1,
        totalCount = onboardingSteps.size,
    )
    /**
     *  For being an index of the list [onboardingSteps],
     *  the [StepResult.progress.currentIndex] is one before.
     */
    private fun currentStepIndex() = currentStepResult
        ?.progress
        ?.currentIndex
        ?.minus(1)
        ?.takeIf { it in onboardingSteps.indices }

    /**
     * @see [OnboardingWorkflowManager.next] which uses it
     * @return null == success, else error
     */
    private suspend fun setNextStep(): OnboardingError? {
        // In case we don't have any current step -> let's begin the onboarding.
        if (currentStepResult == null) {
            // After reset() the list is empty, so next() without a new start() lands here.
            val firstStep = onboardingSteps.firstOrNull()
                // Should never get invoked here
                ?: return OnboardingError.EmptyOnboardingProcess
            currentStepResult = createStepResult(
                step = firstStep,
                stepIndex = 0,
                isBackButtonVisible = false,
                isSkipButtonVisible = true,
            )

            return null
        }

        val currentStepIndex = currentStepIndex()
            // Should never get invoked here
            ?: return OnboardingError.InvalidState

        val currentStep = currentStepResult
            // Should never get invoked here
            ?: return OnboardingError.InvalidState


        // Means that we are in that flow already and want to go one more?
        if (currentStep.step == OnboardingStep.Finished) {
            return OnboardingError.AlreadyFinished
        }

        // Should we finish the flow?
        if (currentStepIndex == onboardingSteps.lastIndex) {
            // show it only once
            onboardingService.setHasOnboardingBeenShown(true)
            userProfilePropertiesTracking.sendUserPropertyData()
            currentStepResult = createFinishedStepResult()
            logToObservability(message = "Onboarding Finish")
            grafanaLogger.addBreadcrumb(BREADCRUMB_FINISH)
            return null
        }

        // Means there are more current Flow steps to show
        val index = currentStepIndex + 1
        val step = onboardingSteps[index]
        currentStepResult = createStepResult(
            step = step,
            stepIndex = index,
            isBackButtonVisible = isBackButtonVisible(index),
            isSkipButtonVisible = true,
        )
        grafanaLogger.addBreadcrumb(BREADCRUMB_STEP_PREFIX + step.id)

        return null
    }

    /**
     * @see [OnboardingWorkflowManager.back] which uses it
     * @return null == success, else error
     */
    private fun setStepBackToPrevious(): OnboardingError? {
        val currentStepIndex = currentStepIndex()
            // Should never get invoked here
            ?: return OnboardingError.InvalidState

        // Going back from index 2 shows step 1, and its own back visibility is recomputed from
        // step 0.
        val currentActualCalculatedStepIndex =
            currentStepIndex - 1

        // This is null at index 0 or when the previous step is Login, so back() from the first
        // shown step reports InvalidState.
        val step =
            previousStep(stepIndex = currentStepIndex)
                // Should never get invoked here
                ?: return OnboardingError.InvalidState

        currentStepResult = createStepResult(
            step = step,
            stepIndex = currentActualCalculatedStepIndex,
            isBackButtonVisible = isBackButtonVisible(stepIndex = currentActualCalculatedStepIndex),
            isSkipButtonVisible = true,
        )
        grafanaLogger.addBreadcrumb(BREADCRUMB_BACK_PREFIX + step.id)

        return null
    }

    /**
     *  For being an index of the list [onboardingSteps],
     *  the [StepResult.progress.currentIndex] is one before.
     *
     *  @return true if available and not [OnboardingStep.Login]
     */
    private fun isBackButtonVisible(stepIndex: Int): Boolean {
        // Back is hidden on the first step and on the step right after Login. For example, with
        // [Login, FavoriteArtists, ...], back is hidden at index 1.
        val previousNonCalculatedStepIndex = stepIndex - 1

        return onboardingSteps.getOrNull(previousNonCalculatedStepIndex)
            // We don't want to go back to Login Page
            ?.takeUnless { it == OnboardingStep.Login }
            ?.let { true } ?: false
    }
    /**
     *  For being an index of the list [onboardingSteps],
     *  the [StepResult.progress.currentIndex] is one before.
     *
     *  @return [OnboardingStep] in case available, else null.
     *  We don't want to go back to [OnboardingStep.Login] and also not for not
     *  existent items.
     */
    private fun previousStep(stepIndex: Int): OnboardingStep? {
        val previousNonCalculatedStepIndex = stepIndex - 1

        return onboardingSteps.getOrNull(previousNonCalculatedStepIndex)
            // We don't want to go back to Login Page
            ?.takeUnless { it == OnboardingStep.Login }
    }

    private fun createStepResult(
        step: OnboardingStep,
        stepIndex: Int,
        isBackButtonVisible: Boolean,
        isSkipButtonVisible: Boolean,
    ) = StepResult(
        step = step,
        progress = currentOnboardingProgress(stepIndex = stepIndex),
        isBackAvailable = isBackButtonVisible,
        isSkipAvailable = isSkipButtonVisible,
    )

    /**
     * A finished result cannot be navigated back or skipped. Its index equals the total, so it
     * reads as complete.
     */
    private fun createFinishedStepResult() = StepResult(
        step = OnboardingStep.Finished,
        progress = OnboardingProgress(
            currentIndex = onboardingSteps.size,
            totalCount = onboardingSteps.size,
        ),
        isBackAvailable = false,
        isSkipAvailable = false,
    )

    private fun logToObservability(message: String) {
        grafanaLogger.logInfo(
            message = message,
            type = GrafanaLoggerType.ONBOARDING,
            team = GrafanaLoggerTeam.MOA_CORE,
        )
    }

    private suspend fun isNotificationPermissionGranted() = permissionService
        .isNotificationPermissionGranted()


    private companion object {
        @Deprecated("Implement proper way for analytics with Breadcrumbs V2")
        const val BREADCRUMB_START = "Onboarding:start"

        @Deprecated("Implement proper way for analytics with Breadcrumbs V2")
        const val BREADCRUMB_STEP_PREFIX = "Onboarding:step:"

        @Deprecated("Implement proper way for analytics with Breadcrumbs V2")
        const val BREADCRUMB_BACK_PREFIX = "Onboarding:back:"

        @Deprecated("Implement proper way for analytics with Breadcrumbs V2")
        const val BREADCRUMB_FINISH = "Onboarding:finish"

        // This is the fallback when the experiment service gives no config, or when the flow it
        // selects is empty.
        val DefaultOnboardingFlowConfig = OnboardingFlowConfig(
            shouldShowLogin = true,
            loggedInFlow = listOf(
                OnboardingStep.FavoriteArtists,
                OnboardingStep.Notifications,
                OnboardingStep.Location,
            ),
            notLoggedInFlow = listOf(OnboardingStep.Notifications)
        )
    }
}
