package com.dravirix.moa.service.catalogcontent.internal

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException

/**
 * One shared instance stands for every unmapped failure.
 */
private val DEFAULT_ERROR = GeneralError.Unknown()

// A successful null value and any non-SDK failure both map to DEFAULT_ERROR.
internal fun <T, R> Result<T>.mapToDomainObject(transform: (T) -> R): Result<R> {
    return if (isSuccess) {
        getOrNull()?.let { Result.success(transform(it)) } ?: Result.failure(DEFAULT_ERROR)
    } else {
        // SDKException failures pass through unchanged, keeping their specific type.
        Result.failure(exceptionOrNull() as? SDKException ?: DEFAULT_ERROR)
    }
}
