package io.embrace.android.embracesdk.internal.config.instrumented.schema

/**
 * These are the major Embrace features that can be enabled or disabled.
 */
interface EnabledFeatureConfig {
    /**
     * Whether to enable threadblockage capture at all.
     */
    val isThreadBlockageCaptureEnabled: Boolean
        get() = true

    /**
     * Whether to record breadcrumbs for activity lifecycle events.
     */
    val isActivityBreadcrumbCaptureEnabled: Boolean
        get() = true

    /**
     * Whether to trace UI loads.
     */
    val isUiLoadTracingEnabled: Boolean
        get() = true

    /**
     * Whether to capture the whole list of activities being entered in UI tracing
     */
    val isUiLoadTracingTraceAll: Boolean
        get() = true

    /**
     * Whether to detect signal handlers installed by third parties.
     */
    val is3rdPartySigHandlerDetectionEnabled: Boolean
        get() = false

    /**
     * Whether to record click coordinates.
     */
    val isViewClickCoordinateCaptureEnabled: Boolean
        get() = false

    /**
     * Whether to capture network connectivity. Like every default in this interface, it applies
     * only where an implementation does not override the property.
     */
    val isNetworkConnectivityCaptureEnabled: Boolean
        get() = true

    /**
     * Whether Embrace should capture the disk usage of the current device or not
     */
    val isDiskUsageCaptureEnabled: Boolean
        get() = true

    /**
     * Whether to capture info about Activities entering the Background state.
     */
    val isBackgroundActivityCaptureEnabled: Boolean
        get() = false

    /**
     * Whether to add WebView URLs to breadcrumbs.
     */
    val isWebViewBreadcrumbCaptureEnabled: Boolean
        get() = true

    /**
     * Whether to include WebView URL query parameters to breadcrumbs if WebView breadcrumbs are enabled.
     */
    val isWebViewBreadcrumbQueryParamCaptureEnabled: Boolean
        get() = true

    /**
     * If false, disables fetching Application Exit Information from the system.
     */
    val isAeiCaptureEnabled: Boolean
        get() = true

    /**
     * Whether we should try and capture the body of the FCM notifications received
     */
    val isFcmPiiDataCaptureEnabled: Boolean
        get() = false

    /**
     * Whether to fetch Power Save Mode info.
     */
    val isPowerSaveModeCaptureEnabled: Boolean
        get() = true

    /**
     * Whether to capture native crash data.
     */
    val isNativeCrashCaptureEnabled: Boolean
        get() = true

    /**
     * Whether to capture HttpURLConnection requests.
     */
    val isHttpUrlConnectionCaptureEnabled: Boolean
        get() = false

    /**
     * Whether we should record clicks for Jetpack Compose automatically
     */
    val isComposeClickCaptureEnabled: Boolean
        get() = false

    /**
     * Whether the lightweight HttpURLConnection instrumentation is enabled.
     */
    val isHucLiteInstrumentationEnabled: Boolean
        get() = true

    /**
     * Whether the SDK should add the Request Content Length header on HTTP(S) networks requests
     */
    val isRequestContentLengthCaptureEnabled: Boolean
        get() = false

    /**
     * Whether the SDK should forward network spans.
     */
    val isNetworkSpanForwardingEnabled: Boolean
        get() = false

    /**
     * Whether to report startup transitions with app ready instead of the first frame render
     */
    val isEndStartupWithAppReadyEnabled: Boolean
        get() = false

    /**
     * Whether to record JVM crashes.
     */
    val isJvmCrashCaptureEnabled: Boolean
        get() = true

    /**
     * Whether to use the new OTel Kotlin SDK too
     */
    val isOtelKotlinSdkEnabled: Boolean
        get() = false
}
