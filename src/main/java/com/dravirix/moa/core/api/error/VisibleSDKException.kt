package com.dravirix.moa.core.api.error

/** An error whose message is meant to be shown to the user. */
interface VisibleSDKException {
    val errorMessage: SDKErrorMessage
    val errorCode: Int?
        get() = null
}
