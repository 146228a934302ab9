package com.dravirix.moa.walletui.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.error.VisibleSDKException

/**
 * The message a user is shown for a failure: the SDK's visible message, or "unknown".
 */
fun Throwable.extractSDKExceptionMessage(): SDKErrorMessage =
    (this as? VisibleSDKException)?.errorMessage ?: CommonErrorMessage.UNKNOWN

@JvmName("extractSDKExceptionMessageOf")
fun extractSDKExceptionMessage(throwable: Throwable): SDKErrorMessage = throwable.extractSDKExceptionMessage()

/**
 * The activity behind a (possibly wrapped) context, or null.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

@get:JvmName("activityOf")
val Context.activity: Activity?
    get() = getActivity()

@Composable
fun getActivityWindow(): Window? = LocalContext.current.getActivity()?.window

/**
 * Maps null, empty and whitespace-only strings to null.
 */
fun String?.takeIfNotBlank(): String? = this?.takeIf { it.isNotBlank() }
