/*
 * Message keys shared by the visible general SDK errors.
 */
package com.dravirix.moa.core.api.error

enum class CommonErrorMessage : SDKErrorMessage {
    NO_INTERNET,
    INVALID_DEVICE,
    NOT_ALLOWED,
    UNKNOWN,
}
