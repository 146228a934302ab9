// Stand-in for the Embrace SDK (not served): severity of a logged message or exception.
package io.embrace.android.embracesdk

enum class Severity {
    INFO,
    WARNING,
    ERROR,
}
