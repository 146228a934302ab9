/*
 * Decides whether a feature is on by reading the config entry for an identifier as a string,
 * parsing it as a Feature Toggle Service payload and evaluating its constraint groups through the
 * context provider. Every failure path returns false. Malformed payloads, whether caught while
 * parsing or while evaluating, are also logged as warnings through GrafanaLogger.
 */
package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleService
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam

// Purpose: Evaluate Feature Toggle Service payloads from the experiment configuration.
internal class FeatureToggleServiceImpl(
    private val experimentRepository: ExperimentRepository,
    featureToggleContextProvider: FeatureToggleContextProvider,
    private val grafanaLogger: GrafanaLogger
) : FeatureToggleService {

    private val evaluator = FtsFeatureToggleEvaluator(featureToggleContextProvider)

    override fun isFeatureEnabled(identifier: String): Boolean {
        // A missing entry returns false without logging.
        val rawPayload = experimentRepository.getConfigEntryByIdentifier(identifier)?.asString()
            ?: return false

        return when (val result = evaluator.parse(rawPayload)) {
            // Values that are not toggle payloads are off without a log entry; only malformed ones
            // are logged.
            FtsFeatureTogglePayloadResult.NotFeatureToggleService -> false
            is FtsFeatureTogglePayloadResult.Malformed -> {
                logMalformedPayload(identifier, result.reason, result.ftsId)
                false
            }

            is FtsFeatureTogglePayloadResult.Payload -> evaluatePayload(identifier, result.payload)
        }
    }

    private fun evaluatePayload(
        identifier: String,
        payload: FtsFeatureTogglePayload
    ): Boolean {
        // A disabled payload, or one with no constraint groups, is off before evaluation. So empty
        // groups never count as a match, and malformed conditions inside disabled payloads are
        // never logged.
        if (!payload.enabled || payload.constraintGroups.isEmpty()) return false

        val evaluation = evaluator.evaluate(payload)
        val malformedReason = evaluation.malformedReason
        if (malformedReason != null) {
            logMalformedPayload(identifier, malformedReason, payload.id)
            return false
        }

        return evaluation.active
    }

    /**
     * A null ftsId or reason is sent as an empty string.
     */
    private fun logMalformedPayload(identifier: String, reason: String?, ftsId: String?) {
        grafanaLogger.logWarning(
            message = "Malformed Feature Toggle Service payload",
            params = mapOf(
                PARAM_IDENTIFIER to identifier,
                PARAM_REASON to (reason ?: ""),
                PARAM_FTS_ID to (ftsId ?: "")
            ),
            team = GrafanaLoggerTeam.MOA_CORE
        )
    }

    private companion object {
        private const val PARAM_IDENTIFIER = "identifier"
        private const val PARAM_REASON = "reason"
        private const val PARAM_FTS_ID = "fts_id"
    }
}
