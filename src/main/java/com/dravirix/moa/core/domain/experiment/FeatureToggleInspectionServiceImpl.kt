/*
 * Builds a diagnostic list of the remote config entries that parse as Feature Toggle Service
 * payloads. Each entry's string goes through FtsFeatureToggleEvaluator.parse: entries that are not
 * such payloads are dropped, malformed ones get a MALFORMED record with no groups, and valid ones
 * are evaluated. The evaluation is then mapped, group by group and condition by condition, into
 * the API inspection types. The results are sorted by identifier.
 */
package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleConditionInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleConstraintGroupInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionService
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus

// Purpose: Provide a diagnosis of Feature Toggle Service configs, sorted by identifier.
internal class FeatureToggleInspectionServiceImpl(
    private val experimentRepository: ExperimentRepository,
    featureToggleContextProvider: FeatureToggleContextProvider
) : FeatureToggleInspectionService {

    /**
     * This instance is built from the context provider with the same evaluator class that
     * FeatureToggleServiceImpl uses, so parsing and matching follow the same logic in both places.
     */
    private val evaluator = FtsFeatureToggleEvaluator(featureToggleContextProvider)

    override fun getFeatureToggles(): List<FeatureToggleInspection> {
        // The entries are read on every call. mapNotNull drops non-toggle entries, and sortedBy is
        // stable, so entries "b" and "a" come back as "a", "b".
        return experimentRepository.remoteConfigEntries
            .mapNotNull { (identifier, value) ->
                inspectEntry(identifier, value.asString())
            }
            .sortedBy { it.identifier }
    }

    private fun inspectEntry(identifier: String, rawValue: String): FeatureToggleInspection? {
        return when (val result = evaluator.parse(rawValue)) {
            // Values that are not Feature Toggle Service payloads are left out of the list
            // entirely rather than reported.
            FtsFeatureTogglePayloadResult.NotFeatureToggleService -> null
            is FtsFeatureTogglePayloadResult.Malformed ->
                FeatureToggleInspection(
                    identifier = identifier,
                    ftsId = result.ftsId,
                    enabled = null,
                    active = false,
                    status = FeatureToggleInspectionStatus.MALFORMED,
                    malformedReason = result.reason,
                    constraintGroups = emptyList()
                )
            is FtsFeatureTogglePayloadResult.Payload -> result.payload.toInspection(identifier)
        }
    }

    private fun FtsFeatureTogglePayload.toInspection(identifier: String): FeatureToggleInspection {
        // Unlike FeatureToggleServiceImpl, this evaluates even disabled or group-less payloads, so
        // the status shows the evaluator's own result for them.
        val evaluation = evaluator.evaluate(this)
        // A malformedReason wins even if active is true; after that, active gives ACTIVE and
        // anything else gives INACTIVE.
        val status = when {
            evaluation.malformedReason != null -> FeatureToggleInspectionStatus.MALFORMED
            evaluation.active -> FeatureToggleInspectionStatus.ACTIVE
            else -> FeatureToggleInspectionStatus.INACTIVE
        }

        return FeatureToggleInspection(
            identifier = identifier,
            ftsId = id,
            enabled = enabled,
            active = evaluation.active,
            status = status,
            malformedReason = evaluation.malformedReason,
            constraintGroups = evaluation.groupResults.map { it.toInspection() }
        )
    }

    private fun FtsConstraintGroupEvaluation.toInspection(): FeatureToggleConstraintGroupInspection {
        return FeatureToggleConstraintGroupInspection(
            name = group.name,
            description = group.description,
            matchResult = matchResult.toInspectionMatchResult(),
            errorReason = errorReason,
            conditions = conditionResults.map { it.toInspection() }
        )
    }

    private fun FtsConditionEvaluation.toInspection(): FeatureToggleConditionInspection {
        return FeatureToggleConditionInspection(
            conditionType = condition.conditionType,
            operator = condition.operator,
            expectedValue = condition.value,
            currentValue = currentValue,
            matchResult = matchResult.toInspectionMatchResult(),
            errorReason = errorReason
        )
    }

    /**
     * Maps one-to-one between the internal and API enums. The exhaustive when stops compiling if
     * FtsMatchResult gains a value.
     */
    private fun FtsMatchResult.toInspectionMatchResult(): FeatureToggleInspectionMatchResult {
        return when (this) {
            FtsMatchResult.MATCH -> FeatureToggleInspectionMatchResult.MATCH
            FtsMatchResult.NO_MATCH -> FeatureToggleInspectionMatchResult.NO_MATCH
            FtsMatchResult.MALFORMED -> FeatureToggleInspectionMatchResult.MALFORMED
            FtsMatchResult.NOT_EVALUATED -> FeatureToggleInspectionMatchResult.NOT_EVALUATED
        }
    }
}
