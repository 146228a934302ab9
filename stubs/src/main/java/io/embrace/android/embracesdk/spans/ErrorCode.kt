// Stand-in for the Embrace SDK (not served): why a span ended unsuccessfully.
package io.embrace.android.embracesdk.spans

enum class ErrorCode {
    FAILURE,
    USER_ABANDON,
    UNKNOWN,
}
