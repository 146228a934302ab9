/*
 * SDK errors for data that is missing or invalid, both singletons.
 */
package com.dravirix.moa.core.api.error

sealed class DataError : SDKException() {
    data object DataMissing : DataError()

    data object DataIsInvalid : DataError()
}
