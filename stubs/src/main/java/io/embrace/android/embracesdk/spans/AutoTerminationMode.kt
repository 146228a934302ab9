// Stand-in for the Embrace SDK (not served): whether a span ends by itself when the app goes to the background.
package io.embrace.android.embracesdk.spans

enum class AutoTerminationMode {
    NONE,
    ON_BACKGROUND,
}
