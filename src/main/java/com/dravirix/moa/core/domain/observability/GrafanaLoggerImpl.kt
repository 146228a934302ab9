/*
 * Forwards info, warning, error and exception logs and breadcrumbs to a GrafanaLoggerDelegate that
 * is looked up through SDKConfigRepository on every call. When no delegate is available, the
 * message is dropped and only a local Kermit warning is written. Log calls pass through
 * logWithDelegate, which resolves the delegate and runs the level-specific lambda. Before
 * forwarding, the optional type and team are merged into the params map by
 * withGrafanaClassification.
 */
package com.dravirix.moa.core.domain.observability

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.api.observability.GrafanaLoggerType
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

class GrafanaLoggerImpl(
    private val sdkConfigRepository: SDKConfigRepository,
) : GrafanaLogger {
    /**
     * orEmpty covers a null simpleName, so the tag is never null.
     */
    private val logger = Logger.withTag(GrafanaLoggerImpl::class.simpleName.orEmpty())

    override fun logInfo(
        message: String,
        params: Map<String, String>?,
        type: GrafanaLoggerType?,
        team: GrafanaLoggerTeam?,
    ) {
        // The params are merged with the type and team here, and the result is null when there is
        // nothing to send.
        logWithDelegate("info") { delegate ->
            delegate.logInfo(message = message, params = params.withGrafanaClassification(type, team))
        }
    }

    override fun logWarning(
        message: String,
        params: Map<String, String>?,
        type: GrafanaLoggerType?,
        team: GrafanaLoggerTeam?,
    ) {
        logWithDelegate("warning") { delegate ->
            delegate.logWarning(message = message, params = params.withGrafanaClassification(type, team))
        }
    }

    override fun logError(
        message: String,
        params: Map<String, String>?,
        type: GrafanaLoggerType?,
        team: GrafanaLoggerTeam?,
    ) {
        logWithDelegate("error") { delegate ->
            delegate.logError(message = message, params = params.withGrafanaClassification(type, team))
        }
    }

    override fun logException(
        throwable: Throwable,
        params: Map<String, String>?,
        type: GrafanaLoggerType?,
        team: GrafanaLoggerTeam?,
    ) {
        logWithDelegate("exception") { delegate ->
            delegate.logException(throwable = throwable, params = params.withGrafanaClassification(type, team))
        }
    }

    override fun addBreadcrumb(message: String) {
        // The delegate is resolved again on each breadcrumb, so a provider configured later is
        // picked up.
        val delegate =
            sdkConfigRepository.getDelegateProvider()?.grafanaLoggerDelegate()
                ?: run {
                    logger.w { "GrafanaLoggerDelegate is not available. Dropping breadcrumb." }
                    return
                }
        delegate.addBreadcrumb(message)
    }

    /**
     * logLevel is used only in the drop warning, so the message names which call was lost.
     */
    private fun logWithDelegate(
        logLevel: String,
        log: (GrafanaLoggerDelegate) -> Unit,
    ) {
        val delegate =
            sdkConfigRepository.getDelegateProvider()?.grafanaLoggerDelegate()
                ?: run {
                    logger.w { "GrafanaLoggerDelegate is not available. Dropping $logLevel log." }
                    // Because run is inline, this returns from logWithDelegate and the log lambda
                    // is never invoked.
                    return
                }
        log(delegate)
    }
}

fun Map<String, String>?.withGrafanaClassification(
    type: GrafanaLoggerType?,
    team: GrafanaLoggerTeam?,
): Map<String, String>? {
    // The caller's map is copied into a new mutable map, so the incoming params are never mutated.
    val mergedParams = (this ?: emptyMap()).toMutableMap()
    // These keys overwrite any "type" or "team" entries the caller already put in params.
    type?.let { mergedParams["type"] = it.value }
    team?.let { mergedParams["team"] = it.name }
    // Example: null params, null type and null team give an empty map, so null is returned; params
    // {"a":"1"} with a null type and null team give {"a":"1"}.
    return mergedParams.takeIf { it.isNotEmpty() }
}
