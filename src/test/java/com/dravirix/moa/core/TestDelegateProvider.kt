/*
 * Plays the host app's DelegateProvider for tests. Each delegate method builds a small object that
 * reads the provider's current customerId, remoteConfig and tracer, and every log call is written
 * as text into logLines for later assertions. Because customerId and remoteConfig are vars read at
 * call time, a test can change them after handing the provider to the SDK. Analytics tracking and
 * image preloading throw UnsupportedOperationException, so any test path that asks for them fails.
 */
package com.dravirix.moa.core

import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.delegate.SecurityDelegate
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigDelegate
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigEntry
import com.dravirix.moa.core.api.imagepreloading.ImagePreloadService
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.oauth.OAuth2Delegate
import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.updatesequence.UpdateSequenceDelegate

/** The host app's side of the SDK, as the tests hand it in through setDelegateService. */
class TestDelegateProvider(
    var customerId: String? = null,
    var remoteConfig: Map<String, String> = emptyMap(),
    private val tracer: GrafanaTracerDelegate? = null,
) : DelegateProvider {
    /**
     * Holds one line per log call, as "<level> <message> <params>", with params in Map.toString
     * form or "null". For example, logError("sync failed", {step=orders}) gives "error sync failed
     * {step=orders}".
     */
    val logLines = mutableListOf<String>()

    override fun getOAuthDelegate(): OAuth2Delegate = object : OAuth2Delegate {
        // Logged in exactly when customerId is set. The access token is derived from it, so "C-42"
        // gives "token-C-42", while a null customer gives a null token.
        override fun hasValidLogin(): Boolean = customerId != null
        override suspend fun fetchAuthorizationInfo(): OAuthInfo =
            OAuthInfo(accessToken = customerId?.let { "token-$it" }, customerId = customerId, refreshToken = null)
    }

    override fun securityDelegate(): SecurityDelegate = object : SecurityDelegate {
        override fun telemetryData(): String = "telemetry"
    }

    override fun grafanaLoggerDelegate(): GrafanaLoggerDelegate = object : GrafanaLoggerDelegate {
        override fun logInfo(message: String, params: Map<String, String>?) { logLines += "info $message $params" }
        override fun logWarning(message: String, params: Map<String, String>?) { logLines += "warning $message $params" }
        override fun logError(message: String, params: Map<String, String>?) { logLines += "error $message $params" }
        override fun logException(throwable: Throwable, params: Map<String, String>?) { logLines += "exception ${throwable.message} $params" }
    }

    /**
     * Null unless a tracer was passed to the constructor.
     */
    override fun grafanaTracerDelegate(): GrafanaTracerDelegate? = tracer

    override fun loggingService(): LoggingService = object : LoggingService {
        override fun logMessage(message: String) { logLines += "message $message" }
        override fun logExceptionMapping(fileName: String, message: String, throwable: Throwable) { logLines += "mapping $fileName $message" }
    }

    override fun updateSequenceDelegate(): UpdateSequenceDelegate = object : UpdateSequenceDelegate {
        override suspend fun updateSequence() = Unit
    }

    override fun experimentConfigDelegate(): ExperimentConfigDelegate = object : ExperimentConfigDelegate {
        // Every remote config value is offered as a StringEntry, which parses it only when asked.
        override fun getRemoteConfigEntries(): Map<String, ExperimentConfigEntry> =
            remoteConfig.mapValues { (_, value) -> StringEntry(value) }
    }

    override fun nativeAnalyticsTracker(): NativeAnalyticsTracker = throw UnsupportedOperationException()

    override fun preloadImageService(): ImagePreloadService = throw UnsupportedOperationException()

    private class StringEntry(private val value: String) : ExperimentConfigEntry {
        override fun asString(): String = value
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so "TRUE" or "1" give null
        // here, while "1" still gives 1 from asLong. asJson always returns null.
        override fun asBoolean(): Boolean? = value.toBooleanStrictOrNull()
        override fun asLong(): Long? = value.toLongOrNull()
        override fun asDouble(): Double? = value.toDoubleOrNull()
        override fun asJson(): HashMap<String, Any>? = null
    }
}
