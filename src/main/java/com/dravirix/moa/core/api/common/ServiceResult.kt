package com.dravirix.moa.core.api.common

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException

/**
 * Result of an SDK service call: the value on success, the SDK error otherwise.
 */
sealed class ServiceResult<out T> {
    data class Success<out T>(val resultObject: T) : ServiceResult<T>()

    data class Error(val sdkException: SDKException = GeneralError.Unknown()) : ServiceResult<Nothing>()

    inline fun <R> fold(onSuccess: (T) -> R, onError: (Error) -> R): R = when (this) {
        is Success -> onSuccess(resultObject)
        is Error -> onError(this)
    }
}

/**
 * Like [ServiceResult], but a success may carry no value.
 */
sealed class OptionalServiceResult<out T> {
    data class Success<out T>(val resultObject: T?) : OptionalServiceResult<T>()

    data class Error(val sdkException: SDKException = GeneralError.Unknown()) : OptionalServiceResult<Nothing>()
}

/** A failure that is no SDKException is reported as [GeneralError.Unknown]. */
fun <T> Result<T>.mapToServiceResult(): ServiceResult<T> = fold(
    onSuccess = { ServiceResult.Success(it) },
    onFailure = { ServiceResult.Error(it as? SDKException ?: GeneralError.Unknown()) },
)

fun <T> Result<T?>.mapToOptionalServiceResult(): OptionalServiceResult<T> = fold(
    onSuccess = { OptionalServiceResult.Success(it) },
    onFailure = { OptionalServiceResult.Error(it as? SDKException ?: GeneralError.Unknown()) },
)

fun <T> ServiceResult<T>.isFailure(): Boolean = this is ServiceResult.Error

/** The value, or null after handing the error to [onError]. */
inline fun <T> OptionalServiceResult<T>.getOrNull(onError: (SDKException) -> Unit = {}): T? = when (this) {
    is OptionalServiceResult.Success -> resultObject
    is OptionalServiceResult.Error -> {
        onError(sdkException)
        null
    }
}
