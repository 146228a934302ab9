/*
 * Drives the onboarding screens by sending start, continue, skip and back requests to
 * OnboardingWorkflowManager on viewModelScope and folding each returned OnboardingNavResult into
 * one OnboardingWorkflowState flow. Every navigation call ends in handleOnBoardingNavResult, which
 * either maps the step and progress into UI fields or raises a one-time finish event. The Finished
 * step and some errors both raise that event. Connectivity from NetworkService is mirrored into
 * the same state for the ViewModel's lifetime. Skipping the login step first shows a confirmation
 * dialog, and the steps that were shown are recorded so the finished tracking event can report
 * them.
 */
package com.dravirix.moa.android.features.onboarding.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.shared.features.onboarding.api.workflow.OnboardingWorkflowManager
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingError
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingNavResult
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingProgress
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.StepResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Maps each step to the subcategory used in skip tracking, so a skip on LOCATIONS is logged as
 * "location".
 */
internal val OnboardingWorkflowStep.trackingSubcategory: String
    get() = when (this) {
        OnboardingWorkflowStep.LOGIN -> "login"
        OnboardingWorkflowStep.FAVORITE_ARTISTS -> "artist"
        OnboardingWorkflowStep.NOTIFICATIONS -> "push_permission"
        OnboardingWorkflowStep.LOCATIONS -> "location"
    }

class OnboardingWorkflowViewModel(
    private val onboardingWorkflowManager: OnboardingWorkflowManager,
    private val trackingService: TrackingService,
    private val networkService: NetworkService
) : ViewModel() {

    private val logger = AndroidKLogger(this)

    /**
     * Guards start so the started event and the first manager call happen only once per ViewModel
     * instance.
     */
    private var hasStarted = false

    /**
     * Filled as steps reach the UI state and read only by buildFinishedSubcategory.
     */
    private val seenSteps = mutableSetOf<OnboardingWorkflowStep>()

    /**
     * Seeded from the current connectivity status so the flag is correct before the watcher emits;
     * any status other than Disconnected counts as connected.
     */
    private val _uiState = MutableStateFlow(
        OnboardingWorkflowState(
            hasInternetConnection = networkService.currentConnectivityStatus != ConnectivityStatus.Disconnected,
        )
    )
    val uiState: StateFlow<OnboardingWorkflowState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest keeps this running until viewModelScope is cancelled, overwriting
            // hasInternetConnection on every emitted status.
            networkService.watchConnectivityStatus().collectLatest { status ->
                _uiState.updateWith {
                    copy(hasInternetConnection = status != ConnectivityStatus.Disconnected)
                }
            }
        }
    }

    /**
     * Starts the workflow. Subsequent calls are ignored.
     */
    fun start() {
        if (hasStarted) return
        hasStarted = true
        logger.d { "Starting onboarding workflow" }
        trackOnboardingStarted()
        viewModelScope.launch {
            onboardingWorkflowManager.start().handleOnBoardingNavResult()
        }
    }

    /**
     * Proceeds to next onBoardingStep.
     */
    fun onContinue() {
        logger.d { "Continuing to next onboarding step" }
        viewModelScope.launch {
            onboardingWorkflowManager.next(false).handleOnBoardingNavResult()
        }
    }

    fun onSkip() {
        logger.d { "Skipping current onboarding step" }

        val currentStep = _uiState.value.workflowStep
        // A null step, before the first navigation result, produces no skip event, but the skip
        // request still goes ahead.
        val subcategory = currentStep?.trackingSubcategory
        if (subcategory != null) {
            // Tracking happens before the dialog, so a login skip is logged even if the user then
            // dismisses the dialog.
            trackSkip(subcategory)
        }

        viewModelScope.launch {
            // Login skips wait for onConfirmSkipLogin; every other step skips immediately.
            if (currentStep == OnboardingWorkflowStep.LOGIN) {
                _uiState.updateWith { copy(showLoginSkipDialog = true) }
            } else {
                proceedWithSkip()
            }
        }
    }

    /**
     * Ignores the skip confirmation dialog and returns to the login onboarding step.
     */
    fun onDismissLoginSkipDialog() {
        _uiState.updateWith { copy(showLoginSkipDialog = false) }
    }

    /**
     * Confirms skipping from the login onboarding step and proceeds to the next configured step.
     */
    fun onConfirmSkipLogin() {
        viewModelScope.launch {
            _uiState.updateWith { copy(showLoginSkipDialog = false) }
            // Hides the dialog before navigating so it is gone when the next step's state arrives.
            proceedWithSkip()
        }
    }

    private suspend fun proceedWithSkip() {
        // Passes true where onContinue passes false, so continue and skip differ only in this
        // argument to next.
        onboardingWorkflowManager.next(true).handleOnBoardingNavResult()
    }

    /**
     * Goes back to previous onboarding step.
     */
    fun onGoBack() {
        logger.d { "Going back to previous onboarding step" }
        viewModelScope.launch {
            onboardingWorkflowManager.back().handleOnBoardingNavResult()
        }
    }

    private fun OnboardingNavResult.handleOnBoardingNavResult() {
        logger.d { "Handling onboarding navigation result: $this" }
        when (this) {
            is OnboardingNavResult.Error -> handleError(error)
            is OnboardingNavResult.OnboardingNavigation -> {
                // onboarding finished
                if (stepResult.step == OnboardingStep.Finished) {
                    trackOnboardingFinished()
                    // The lambda given to Invoked sets the field back to Consumed, so running it
                    // clears the event for later collectors.
                    _uiState.updateWith { copy(onFinishWorkflow = OneTimeEvent.Invoked(Unit) {
                        _uiState.updateWith { copy(onFinishWorkflow = OneTimeEvent.Consumed) }
                    }) }
                } else {
                    // update state
                    _uiState.updateWith {
                        copy(
                            workflowStep = stepResult.getWorkflowStep(),
                            progress = stepResult.progress.calculateProgress(),
                            canGoBack = stepResult.isBackAvailable
                        )
                    }
                }

                // Records the step now in state: the new step after the update above, or on
                // Finished the last step that was shown.
                _uiState.value.workflowStep?.let { seenSteps += it}

                // Applied on both branches, so on Finished workflowStep becomes null because
                // getWorkflowStep maps Finished to null.
                _uiState.updateWith {
                    copy(
                        workflowStep = stepResult.getWorkflowStep(),
                        progress = stepResult.progress.calculateProgress(),
                        currentSegment = stepResult.progress.currentIndex,
                        canGoBack = stepResult.isBackAvailable,
                        canSkip = stepResult.isSkipAvailable
                    )
                }

            }
        }
    }

    private fun handleError(error: OnboardingError) {
        logger.w { "Onboarding navigation error: $error" }
        when (error) {
            // These errors end onboarding through the same finish event, but without the finished
            // tracking event.
            OnboardingError.WrongConfiguration,
            OnboardingError.EmptyOnboardingProcess,
            OnboardingError.AlreadyFinished -> finishWorkflow()

            // The state is left unchanged, so the current step stays on screen.
            OnboardingError.InvalidState -> {
                // Intentionally do nothing.
            }
        }
    }

    private fun finishWorkflow() {
        // Same self-clearing event as on the Finished step.
        _uiState.updateWith { copy(onFinishWorkflow = OneTimeEvent.Invoked(Unit) {
            _uiState.updateWith { copy(onFinishWorkflow = OneTimeEvent.Consumed) }
        }) }
    }

    /**
     * Calculates the progress of onboarding
     */
    private fun OnboardingProgress.calculateProgress(): Float {
        // Guards against division by zero when there are no steps.
        if (totalCount <= 0) return 0f
        // For example, currentIndex 1 of totalCount 4 gives 0.25, and an index past the total is
        // clamped to 1.
        return (currentIndex.toFloat() / totalCount.toFloat()).coerceIn(0f, 1f)
    }

    fun trackChooseCityManuallyClick() {
        // Uses the segment index from the last navigation result, so segment 3 gives "location_3".
        val subcategory = "location_${_uiState.value.currentSegment}"
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to subcategory,
                "element_selected" to "choose_city_manually",
            )
        )
    }

    /**
     * Onboarding started event
     */
    private fun trackOnboardingStarted() {
        trackingService.logEvent(
            "load_event",
            mapOf(
                "category" to "build_your_profile",
                "element_loaded" to "onboarding_started",
            )
        )
    }


    /**
     * Onboarding ended event
     */
    private fun trackOnboardingFinished() {
        val subcategory = buildFinishedSubcategory()
        trackingService.logEvent(
            "load_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to subcategory,
                "element_loaded" to "onboarding_finished",
            )
        )
    }

    /**
     * Onboarding finished event requires subcategory payload summarizing every step as 1 (shown) / 0 (not shown).
     */
    private fun buildFinishedSubcategory(): String =
        listOf(
            "login" to OnboardingWorkflowStep.LOGIN,
            "artist" to OnboardingWorkflowStep.FAVORITE_ARTISTS,
            "push_permission" to OnboardingWorkflowStep.NOTIFICATIONS,
            "location" to OnboardingWorkflowStep.LOCATIONS,
        ).joinToString(separator = "|") { (prefix, step) ->
            val flag = if (seenSteps.contains(step)) 1 else 0
            "$prefix:$flag"
        }

    /**
     * Skip button click event
     */
    private fun trackSkip(subcategory: String) {
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to subcategory,
                "element_selected" to "skip",
            )
        )
    }

    private fun StepResult.getWorkflowStep(): OnboardingWorkflowStep? =
        when (step) {
            OnboardingStep.Login -> OnboardingWorkflowStep.LOGIN
            OnboardingStep.FavoriteArtists -> OnboardingWorkflowStep.FAVORITE_ARTISTS
            OnboardingStep.Location -> OnboardingWorkflowStep.LOCATIONS
            OnboardingStep.Notifications -> OnboardingWorkflowStep.NOTIFICATIONS
            OnboardingStep.Finished -> null
        }
}
