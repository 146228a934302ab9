package com.dravirix.moa.walletui.ui.screens.tan

import com.dravirix.moa.walletui.i18n.WalletTranslatable

/** Steps of one phone validation: request a TAN, wait for it, enter it, then done. */
sealed interface TanValidationState {
    data object InitTANRequest : TanValidationState
    data object RequestTAN : TanValidationState
    data object RequestedTAN : TanValidationState
    data object ValidateTAN : TanValidationState
    data object InvalidatedTAN : TanValidationState
    data object ValidatedTAN : TanValidationState
}

/** What the TAN screen shows: the phone number, the step and the last error. */
data class TanValidationScreenState(
    val tanPhoneNumber: String = "",
    val tanValidationState: TanValidationState = TanValidationState.InitTANRequest,
    val tanJobErrorMsg: WalletTranslatable? = null,
)
