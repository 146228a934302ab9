package com.dravirix.moa.core.api.error

/** Base of every error the SDKs report. */
abstract class SDKException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause)
