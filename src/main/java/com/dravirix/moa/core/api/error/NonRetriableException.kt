package com.dravirix.moa.core.api.error

/** A failure that polling must not retry. */
open class NonRetriableException(
    message: String? = null,
    cause: Throwable? = null,
) : SDKException(message, cause)
