/*
 * Declares the accessors through which a single implementation supplies the core API's
 * collaborators: OAuth, security, Grafana logging and tracing, logging, update sequencing,
 * experiment config, native analytics and image preloading.
 */
package com.dravirix.moa.core.api.delegate

import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigDelegate
import com.dravirix.moa.core.api.imagepreloading.ImagePreloadService
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.oauth.OAuth2Delegate
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.updatesequence.UpdateSequenceDelegate

interface DelegateProvider {
    fun getOAuthDelegate(): OAuth2Delegate
    fun securityDelegate(): SecurityDelegate
    fun grafanaLoggerDelegate(): GrafanaLoggerDelegate
    /**
     * This is the only accessor with a default body, so an implementation that does not override
     * it returns null and callers must handle a missing tracer.
     */
    fun grafanaTracerDelegate(): GrafanaTracerDelegate? = null
    fun loggingService(): LoggingService
    fun updateSequenceDelegate(): UpdateSequenceDelegate
    fun experimentConfigDelegate(): ExperimentConfigDelegate
    fun nativeAnalyticsTracker(): NativeAnalyticsTracker
    fun preloadImageService(): ImagePreloadService
}
