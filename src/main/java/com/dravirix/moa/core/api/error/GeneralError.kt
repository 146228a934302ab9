/*
 * Defines the general SDK failures as a sealed hierarchy, so a when over GeneralError must handle
 * each case. The cases that implement VisibleSDKException carry an SDKErrorMessage key. Plain
 * classes override equals and hashCode by class, so two instances compare equal as data objects
 * do: NoInternet() == NoInternet() is true.
 */
package com.dravirix.moa.core.api.error

sealed class GeneralError(message: String? = null) : SDKException(message) {
    class NoInternet : GeneralError(), VisibleSDKException {
        override val errorMessage: SDKErrorMessage = CommonErrorMessage.NO_INTERNET
        override fun equals(other: Any?) = other is NoInternet
        override fun hashCode() = javaClass.hashCode()
    }

    data object InvalidAPIInterface : GeneralError()

    /**
     * No message key: SystemNotAvailable is not a VisibleSDKException.
     */
    class SystemNotAvailable : GeneralError() {
        override fun equals(other: Any?) = other is SystemNotAvailable
        override fun hashCode() = javaClass.hashCode()
    }

    class InvalidDevice : GeneralError(), VisibleSDKException {
        override val errorMessage: SDKErrorMessage = CommonErrorMessage.INVALID_DEVICE
        override fun equals(other: Any?) = other is InvalidDevice
        override fun hashCode() = javaClass.hashCode()
    }

    /** httpStatus is the HTTP status of the failed call, when there was one. */
    data class Unknown(val httpStatus: Int? = null, val debugMessage: String? = null) : GeneralError()

    class ForbiddenOrNotAvailable : GeneralError(), VisibleSDKException {
        override val errorMessage: SDKErrorMessage = CommonErrorMessage.NOT_ALLOWED
        override fun equals(other: Any?) = other is ForbiddenOrNotAvailable
        override fun hashCode() = javaClass.hashCode()
    }

    data object MissingConfiguration : GeneralError()

    class NoAccessToken : GeneralError() {
        override fun equals(other: Any?) = other is NoAccessToken
        override fun hashCode() = javaClass.hashCode()
    }

    /**
     * Without an error key the message falls back to UNKNOWN: NotExecutable(errorCode =
     * 3).errorMessage is CommonErrorMessage.UNKNOWN.
     */
    data class NotExecutable(
        val error: SDKErrorMessage? = null,
        override val errorCode: Int,
    ) : GeneralError(), VisibleSDKException {
        override val errorMessage: SDKErrorMessage
            get() = error ?: CommonErrorMessage.UNKNOWN
    }

    class InstantParseError : GeneralError() {
        override fun equals(other: Any?) = other is InstantParseError
        override fun hashCode() = javaClass.hashCode()
    }

    /**
     * The text goes both to the exception message and to the data-class fields, so equality
     * compares it.
     */
    data class InvalidParameter(override val message: String) : GeneralError(message)

    data object InvalidResponse : GeneralError()

    data object RequestTimeout : GeneralError()

    data object InternalServerError : GeneralError()
}
