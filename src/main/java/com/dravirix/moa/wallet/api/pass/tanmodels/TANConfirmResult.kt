/*
 * Outcome of confirming a TAN: either accepted, or an error carrying the SDKException.
 */
package com.dravirix.moa.wallet.api.pass.tanmodels

import com.dravirix.moa.core.api.error.SDKException

sealed interface TANConfirmResult {
    data object Accepted : TANConfirmResult

    data class Error(val sdkException: SDKException) : TANConfirmResult
}
