/*
 * Drives the TAN validation screen: it loads the open validations from TANService, works through
 * them one at a time, requests a TAN for the current one, confirms the code the user enters and
 * publishes everything as one UI state. Loading starts when uiState begins to be collected. A
 * requested job is placed in _tanJobStatus, and that job's status stream moves
 * tanValidationStateFlow forward. A confirm attempt from onValidateTan only reports errors,
 * because success arrives as the job's CONFIRMED status. The list, the current validation and its
 * job are mutable fields used by several coroutines on viewModelScope; createValidationJob needs a
 * current validation and onValidateTan needs a current job.
 */
package com.dravirix.moa.walletui.ui.screens.tan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.wallet.api.pass.TANService
import com.dravirix.moa.wallet.api.pass.tanmodels.OpenTANValidation
import com.dravirix.moa.wallet.api.pass.tanmodels.TANConfirmResult
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobPayload
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobStatus
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.stateInLifecycleAware

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class TanValidationScreenViewModel(
    private val tanService: TANService,
) : ViewModel() {
    companion object {
        val TAG: String = TanValidationScreenViewModel::class.java.simpleName
    }

    /**
     * Stays null until getOpenValidations succeeds; its head is the validation being worked on,
     * and triggerNextTanValidationOrFinish drops that head once it is confirmed.
     */
    private var openTanValidations: MutableList<OpenTANValidation>? = null
    /**
     * Source of the payload and phone number for the next TAN request; createValidationJob reports
     * an error when it is null.
     */
    private var currentOpenTanValidation: OpenTANValidation? = null
    /**
     * Set only when a create or retry succeeds; startValidation confirms against it and
     * onRequestNewTan passes it as the job to retry.
     */
    private var currentTanJob: TANJob? = null

    /**
     * Coroutine that sends the entered TAN and collects its confirm result; it is replaced on each
     * new attempt and cancelled when loading the validations fails.
     */
    private var tanLaunchJob: Job? = null

    private val _tanPhoneNumberFlow = MutableStateFlow("")
    private val tanPhoneNumberFlow = _tanPhoneNumberFlow.asStateFlow()

    private val _tanValidationStateFlow: MutableStateFlow<TanValidationState> =
        MutableStateFlow(TanValidationState.InitTANRequest)
    private val tanValidationStateFlow = _tanValidationStateFlow.asStateFlow()

    private val _errorMsgResourceFlow = MutableStateFlow<WalletTranslatable?>(null)
    private val errorMsgResourceFlow = _errorMsgResourceFlow.asStateFlow()

    /**
     * Latest job whose status is observed; assigning a new job switches the observation to it.
     */
    private val _tanJobStatus = MutableStateFlow<TANJob?>(null)

    /**
     * flatMapLatest cancels the status observation of the previous job whenever a new one is
     * assigned, and a null job yields an empty flow, so nothing is observed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val tanJobStatusFlow: Flow<TANJobStatus> = _tanJobStatus.flatMapLatest { job ->
        if (job == null) flowOf()
        else tanService.observeTANJobStatus(tanJob = job)
    }

    private val _uiState: MutableStateFlow<TanValidationScreenState> =
        MutableStateFlow(TanValidationScreenState())

    /**
     * The base state from _uiState is overlaid with the latest phone number, validation state and
     * error, so any of the three flows changing produces a new screen state.
     */
    val uiState: StateFlow<TanValidationScreenState> = combine(
        _uiState.asStateFlow(),
        tanPhoneNumberFlow,
        errorMsgResourceFlow,
        tanValidationStateFlow,
    ) { newScreenState, phoneNumber, errorMsgResId, tanValidationState ->
        /* executed on Dispatchers.Default, see flowOn below */
        newScreenState.copy(
            tanPhoneNumber = phoneNumber,
            tanValidationState = tanValidationState,
            tanJobErrorMsg = errorMsgResId,
        )
    }.onStart {
        // Runs on every start of collection of the combined flow, so each start reloads the open
        // validations.
        startCheckOpenValidations()
    }
    .flowOn(Dispatchers.Default)
    .stateInLifecycleAware(scope = viewModelScope, initialValue = TanValidationScreenState())

    init {
        // Puts the per-validation fields back to their start values before the status collector
        // below is launched.
        resetSates()
        // The job's status moves the screen on: a sent TAN can be entered, a confirmed one ends
        // this validation, a failed or expired one has to be requested again.
        viewModelScope.launch {
            tanJobStatusFlow.collect { status ->
                when (status) {
                    TANJobStatus.SENT -> _tanValidationStateFlow.value = TanValidationState.RequestedTAN
                    TANJobStatus.CONFIRMED -> triggerNextTanValidationOrFinish()
                    TANJobStatus.FAILED, TANJobStatus.EXPIRED -> {
                        _tanValidationStateFlow.value = TanValidationState.InitTANRequest
                        _errorMsgResourceFlow.value = CommonErrorMessage.UNKNOWN.asTranslatable()
                    }
                    // A created job leaves the screen state unchanged until the TAN is reported as
                    // sent.
                    TANJobStatus.CREATED -> Unit
                }
            }
        }
    }

    /**
     * Leaves openTanValidations, the job held in _tanJobStatus and tanLaunchJob untouched; callers
     * set the new current validation and phone number after calling it.
     */
    private fun resetSates(
    ) {
        Log.d(TAG, "--> resetSates")
        _tanValidationStateFlow.value = TanValidationState.InitTANRequest
        currentOpenTanValidation = null
        currentTanJob = null
        _tanPhoneNumberFlow.value = ""
        _errorMsgResourceFlow.value = null
    }

    private fun startCheckOpenValidations() {
        viewModelScope.launch {
            Log.d(TAG, "==> startCheckOpenValidations")

            val openValidationsResultMaybe = tanService.getOpenValidations()
            if (openValidationsResultMaybe is ServiceResult.Success) {
                openTanValidations =
                    openValidationsResultMaybe.resultObject.toMutableList()

                // The first validation is adopted only when orderCode, organizationId or
                // customerId differ from the current one. A reload that returns the same order,
                // organization and customer therefore keeps the requested TAN, its job and the
                // screen state in place.
                openTanValidations?.firstOrNull()?.let { openTanValidation ->
                    val current = currentOpenTanValidation
                    if (current == null ||
                        current.orderCode != openTanValidation.orderCode ||
                        current.organizationId != openTanValidation.organizationId ||
                        current.customerId != openTanValidation.customerId
                    ) {
                        resetSates()
                        currentOpenTanValidation = openTanValidation
                        _tanPhoneNumberFlow.value = currentOpenTanValidation?.phoneNo ?: ""
                    }
                } ?: run {
                    currentOpenTanValidation = null
                    currentTanJob = null
                }
            } else if (openValidationsResultMaybe is ServiceResult.Error) {
                Log.e(
                    TAG,
                    "Error while trying to getOpenValidations: ",
                    openValidationsResultMaybe.sdkException
                )

                _errorMsgResourceFlow.value = CommonErrorMessage.UNKNOWN.asTranslatable()
                currentTanJob = null

                // Stops any confirm attempt in progress, since its validation could not be
                // reloaded.
                tanLaunchJob?.cancel()
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * With oldJob null a new job is created; otherwise the old job is retried for the same
     * payload. Success only stores and publishes the job, and the SENT status later moves the
     * screen to RequestedTAN.
     */
    fun createValidationJob(oldJob: TANJob? = null) {
        Log.d(
            TAG,
            "--> createValidationJob openTanValidation $openTanValidations, oldJobs $oldJob, tanLaunchJob $tanLaunchJob"
        )

        // Clears an earlier error so that only the outcome of this request is shown.
        _errorMsgResourceFlow.value = null

        currentOpenTanValidation?.let { openTanValidation ->
            _tanValidationStateFlow.value = TanValidationState.RequestTAN
            viewModelScope.launch {
                val tanPayload = TANJobPayload(
                    organizationId = openTanValidation.organizationId,
                    orderCode = openTanValidation.orderCode,
                    customerId = openTanValidation.customerId,
                    phoneNo = openTanValidation.phoneNo,
                )
                val jobResultMaybe = if (oldJob == null) {
                    tanService.createTANJob(createdFor = tanPayload)
                } else {
                    tanService.retryTanJob(
                        oldJob = oldJob,
                        createdFor = tanPayload
                    )
                }

                if (jobResultMaybe is ServiceResult.Success) {
                    currentTanJob = jobResultMaybe.resultObject
                    // Publishing the job starts observing its status in the collector launched
                    // from init.
                    _tanJobStatus.value = currentTanJob
                } else if (jobResultMaybe is ServiceResult.Error) {
                    Log.e(
                        TAG,
                        "Error while trying to createTanJob: ",
                        jobResultMaybe.sdkException
                    )

                    // A failed request returns to the initial state so the user can ask for a TAN
                    // again.
                    _tanValidationStateFlow.value = TanValidationState.InitTANRequest
                    _errorMsgResourceFlow.value = CommonErrorMessage.UNKNOWN.asTranslatable()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        } ?: run {
            // There is nothing to request a TAN for, so the screen falls back to its initial state
            // with a generic error.
            Log.w(TAG, "createValidationJob currentOpenTanValidation is null ")
            _tanValidationStateFlow.value = TanValidationState.InitTANRequest
            _errorMsgResourceFlow.value = CommonErrorMessage.UNKNOWN.asTranslatable()
        }
    }

    fun onValidateTan(tan: String) {
        Log.d(TAG, "--> onValidateTan")
        startValidation(tan)
    }

    /**
     * Without a current job this only logs, and the state stays as it was.
     */
    private fun startValidation(tan: String) {
        currentTanJob?.let { tanJob ->
            _tanValidationStateFlow.value = TanValidationState.ValidateTAN
            _errorMsgResourceFlow.value = null

            // Cancelling the previous attempt before launching the new one leaves a single confirm
            // result being collected; for example, a second submit stops the observation of the
            // first.
            viewModelScope.launch {
                tanLaunchJob?.cancel()
                tanLaunchJob = viewModelScope.launch {
                    // Spaces are removed before sending, so "123 456" is sent as "123456".
                    val tanToSend = TANJob.TAN((tan.replace(" ", "")))
                    // The return value is not used; the outcome is read from the confirm-result
                    // flow below.
                    tanService.confirmTAN(
                        forTanJob = tanJob,
                        tan = tanToSend,
                    )

                    Log.d(TAG, "==> startValidation subscribing to the confirm flow result")
                    tanService.observeTANConfirmResult(tanJob = tanJob)
                        .catch { exception: Throwable? ->
                            Log.w(TAG, "error while starting validation", exception)
                            // A failure of the result flow is shown as a generic error and marks
                            // the TAN as invalidated.
                            _errorMsgResourceFlow.value = CommonErrorMessage.UNKNOWN.asTranslatable()
                            _tanValidationStateFlow.value = TanValidationState.InvalidatedTAN
                        }
                        .collect { result: TANConfirmResult? ->
                            when (result) {
                                is TANConfirmResult.Accepted -> {
                                    // Acceptance only logs; the screen moves on when the job's
                                    // status becomes CONFIRMED.
                                    Log.d(TAG, "==> startValidation TANConfirmResult.Accepted")
                                }
                                is TANConfirmResult.Error -> {
                                    Log.d(TAG, "==> startValidation TANConfirmResult.Error")
                                    // The message is taken from the SDK exception of the rejected
                                    // TAN rather than the generic one.
                                    _errorMsgResourceFlow.value =
                                        result.sdkException.extractSDKExceptionMessage().asTranslatable()
                                    _tanValidationStateFlow.value =
                                        TanValidationState.InvalidatedTAN
                                }
                                null -> {}
                            }
                        }
                }
            }
        }
        ?: run {
            Log.w(TAG, "==> startValidation NO currentTanJob")
        }
    }

    /**
     * Called when the job's status is CONFIRMED. It assumes the head of the list is the validation
     * just confirmed. For example, [A, B] becomes [B], and B is set up from the initial state. A
     * one-item list becomes empty and ends the flow with ValidatedTAN.
     */
    fun triggerNextTanValidationOrFinish() {
        // remove local first
        openTanValidations.let { tvs ->
            if (!tvs.isNullOrEmpty()) this.openTanValidations?.removeAt(
                0
            )
        }

        openTanValidations?.let { openTanValidations ->
            Log.d(
                TAG,
                "--> triggerNextTanValidationOrFinish $openTanValidations"
            )
            val tanValidation = openTanValidations.firstOrNull()
            tanValidation?.let { nextValidation ->
                Log.d(
                    TAG,
                    " --> triggerNextTanValidationOrFinish next one : $nextValidation, tanJob : $tanLaunchJob"
                )

                // Clears the confirmed validation's job and error so the next validation starts
                // from InitTANRequest and needs a new TAN request.
                resetSates()

                this.currentOpenTanValidation = nextValidation
                _tanPhoneNumberFlow.value = nextValidation.phoneNo
            } ?: run {
                // The list was emptied by the removal above, so every validation is confirmed.
                _tanValidationStateFlow.value = TanValidationState.ValidatedTAN
            }
        } ?: run {
            Log.d(
                TAG,
                "--> triggerNextTanValidationOrFinish finish"
            )

            _tanValidationStateFlow.value = TanValidationState.ValidatedTAN
        }
    }

    fun onRequestNewTan() {
        Log.d(
            TAG,
            "--> onRequestNewTan"
        )

        // When a job exists it is retried; when none does, a new job is created.
        createValidationJob(oldJob = currentTanJob)
    }

    /**
     * Only logs; nothing is cancelled or reset here.
     */
    fun closeCalled() {
        Log.d(
            TAG,
            "--> closeCalled"
        )
    }
}
