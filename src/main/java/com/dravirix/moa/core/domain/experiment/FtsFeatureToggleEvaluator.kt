/*
 * Parses a JSON string into a feature-toggle payload, then decides whether that toggle is active
 * for the current app and device context supplied by FeatureToggleContextProvider. Callers run
 * parse first and pass the Payload it returns to evaluate. Evaluation runs from groups to
 * conditions, then to a version or string comparison, and ends in evaluated or malformed results.
 * Groups are ORed and the conditions within a group are ANDed, and any malformed condition blocks
 * activation. The class keeps no mutable state; it holds only the JSON parser and the context
 * provider.
 */
package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.lifecycle.SDKEnvironment
import com.dravirix.moa.core.utils.toLowerCasePreservingASCIIRules
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject

internal class FtsFeatureToggleEvaluator(
    private val featureToggleContextProvider: FeatureToggleContextProvider
) {

    /**
     * Shared parser; parse reads only the keys it asks for from the resulting tree, so extra keys
     * in a payload are never looked at.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun parse(rawValue: String): FtsFeatureTogglePayloadResult {
        val jsonObject = try {
            // Invalid JSON and a top-level value that is not an object both end in the catches
            // below, so any such string yields NotFeatureToggleService rather than Malformed.
            json.parseToJsonElement(rawValue).jsonObject
        } catch (_: SerializationException) {
            return FtsFeatureTogglePayloadResult.NotFeatureToggleService
        } catch (_: IllegalArgumentException) {
            return FtsFeatureTogglePayloadResult.NotFeatureToggleService
        }

        // Only an unquoted JSON true counts; the string "true" or a missing key means the payload
        // is not for this service.
        if (jsonObject.booleanOrNull("isFTSFeature") != true) {
            return FtsFeatureTogglePayloadResult.NotFeatureToggleService
        }

        // The id is optional and is attached to every Malformed result so the failing toggle can
        // be identified.
        val id = jsonObject.stringOrNull("id")
        val enabled = jsonObject.booleanOrNull("enabled")
            ?: return FtsFeatureTogglePayloadResult.Malformed("Missing or invalid enabled", id)

        val constraintGroups = jsonObject["constraintGroups"]
            ?: return FtsFeatureTogglePayloadResult.Malformed("Missing constraintGroups", id)
        val groups = (constraintGroups as? JsonArray)
            ?: return FtsFeatureTogglePayloadResult.Malformed("Invalid constraintGroups", id)

        // The returns inside these map lambdas leave parse itself, so the first bad group or
        // condition makes the whole result Malformed and no partial payload is built.
        val parsedGroups = groups.map { groupElement ->
            val groupObject = (groupElement as? JsonObject)
                ?: return FtsFeatureTogglePayloadResult.Malformed("Invalid constraint group", id)
            val conditions = groupObject["conditions"]
                ?: return FtsFeatureTogglePayloadResult.Malformed("Missing constraint group conditions", id)
            val conditionArray = (conditions as? JsonArray)
                ?: return FtsFeatureTogglePayloadResult.Malformed("Invalid constraint group conditions", id)
            val parsedConditions = conditionArray.map { conditionElement ->
                val conditionObject = (conditionElement as? JsonObject)
                    ?: return FtsFeatureTogglePayloadResult.Malformed("Invalid condition", id)
                // All three condition fields must be JSON strings; a numeric value such as 5 fails
                // here because stringOrNull accepts quoted primitives only.
                FtsFeatureToggleCondition(
                    value = conditionObject.stringOrNull("value")
                        ?: return FtsFeatureTogglePayloadResult.Malformed(
                            "Missing or invalid condition value",
                            id
                        ),
                    operator = conditionObject.stringOrNull("operator")
                        ?: return FtsFeatureTogglePayloadResult.Malformed(
                            "Missing or invalid condition operator",
                            id
                        ),
                    conditionType = conditionObject.stringOrNull("conditionType")
                        ?: return FtsFeatureTogglePayloadResult.Malformed(
                            "Missing or invalid condition type",
                            id
                        )
                )
            }

            // The group name and description are optional and do not affect evaluation.
            FtsConstraintGroup(
                name = groupObject.stringOrNull("name"),
                description = groupObject.stringOrNull("description"),
                conditions = parsedConditions
            )
        }

        return FtsFeatureTogglePayloadResult.Payload(
            FtsFeatureTogglePayload(
                id = id,
                enabled = enabled,
                constraintGroups = parsedGroups
            )
        )
    }

    fun evaluate(payload: FtsFeatureTogglePayload): FtsFeatureToggleEvaluation {
        // A payload with no groups is never active, even when enabled is true.
        if (payload.constraintGroups.isEmpty()) {
            return FtsFeatureToggleEvaluation(
                active = false,
                groupResults = emptyList(),
                malformedReason = null
            )
        }

        val groupEvaluations = payload.constraintGroups.map { evaluateConstraintGroup(it) }
        val firstMalformed = groupEvaluations.firstOrNull { it.matchResult == FtsMatchResult.MALFORMED }
        // A malformed group blocks activation even if another group matches. For example, with
        // enabled true and groups [MATCH, MALFORMED], the toggle is inactive and malformedReason
        // is the second group's reason.
        val isActive = payload.enabled &&
            firstMalformed == null &&
            groupEvaluations.any { it.matchResult == FtsMatchResult.MATCH }

        return FtsFeatureToggleEvaluation(
            active = isActive,
            groupResults = groupEvaluations,
            malformedReason = firstMalformed?.errorReason
        )
    }

    private fun evaluateConstraintGroup(
        group: FtsConstraintGroup
    ): FtsConstraintGroupEvaluation {
        // An empty group gives NO_MATCH on purpose, because all() on an empty list would otherwise
        // report a vacuous MATCH.
        if (group.conditions.isEmpty()) {
            return FtsConstraintGroupEvaluation(
                group = group,
                matchResult = FtsMatchResult.NO_MATCH,
                errorReason = null,
                conditionResults = emptyList()
            )
        }

        val evaluations = group.conditions.map { evaluateCondition(it) }
        val firstMalformed = evaluations.firstOrNull { it.matchResult == FtsMatchResult.MALFORMED }
        // MALFORMED takes precedence, so a group with one malformed condition is never reported as
        // a match, even if its other conditions match.
        val matchResult = when {
            firstMalformed != null -> FtsMatchResult.MALFORMED
            evaluations.all { it.matchResult == FtsMatchResult.MATCH } -> FtsMatchResult.MATCH
            else -> FtsMatchResult.NO_MATCH
        }

        return FtsConstraintGroupEvaluation(
            group = group,
            matchResult = matchResult,
            errorReason = firstMalformed?.errorReason,
            conditionResults = evaluations
        )
    }

    private fun evaluateCondition(condition: FtsFeatureToggleCondition): FtsConditionEvaluation {
        // Both lookups return null for strings they do not recognise, and each null turns into a
        // MALFORMED result below.
        val conditionType = FtsConditionType.from(condition.conditionType)
        val operator = FtsOperator.from(condition.operator)

        if (conditionType == null) {
            return FtsConditionEvaluation(
                condition = condition,
                currentValue = null,
                matchResult = FtsMatchResult.MALFORMED,
                errorReason = "Unsupported condition type: ${condition.conditionType}"
            )
        }
        // The type is already known here, so the operator error can still report the current
        // context value for diagnostics.
        if (operator == null) {
            return FtsConditionEvaluation(
                condition = condition,
                currentValue = currentContextValue(conditionType),
                matchResult = FtsMatchResult.MALFORMED,
                errorReason = "Unsupported operator: ${condition.operator}"
            )
        }

        return when (conditionType) {
            FtsConditionType.APP_VERSION -> evaluateAppVersionCondition(condition, operator)
            FtsConditionType.OS_VERSION -> evaluateOsVersionCondition(condition, operator)
            // These three types are compared as case-insensitive strings instead of ordered
            // versions.
            FtsConditionType.PLATFORM,
            FtsConditionType.OS_TYPE,
            FtsConditionType.ENVIRONMENT -> evaluateStringCondition(
                condition = condition,
                currentValue = currentContextValue(conditionType),
                operator = operator
            )
        }
    }

    private fun evaluateAppVersionCondition(
        condition: FtsFeatureToggleCondition,
        operator: FtsOperator
    ): FtsConditionEvaluation {
        val currentValue = featureToggleContextProvider.appVersion()
        // A null from parse means the context string exists but is not a valid version, which is
        // reported apart from a missing value.
        val currentVersion = currentValue?.let(StrictSemanticVersion::parse)

        return when {
            currentValue == null -> malformed(
                condition = condition,
                currentValue = null,
                reason = "Missing AppVersion context"
            )
            currentVersion == null -> malformed(
                condition = condition,
                currentValue = currentValue,
                reason = "Invalid current AppVersion: $currentValue"
            )
            else -> evaluateVersionCondition(
                condition = condition,
                currentValue = currentValue,
                current = currentVersion,
                operator = operator,
                parseExpected = StrictSemanticVersion::parse,
                invalidReason = { "Invalid AppVersion condition value: $it" }
            )
        }
    }

    private fun evaluateOsVersionCondition(
        condition: FtsFeatureToggleCondition,
        operator: FtsOperator
    ): FtsConditionEvaluation {
        val currentValue = featureToggleContextProvider.osVersion()
        // OS versions use the numeric dotted form instead of the strict semantic form used for the
        // app version.
        val currentVersion = currentValue?.let(NumericDottedVersion::parse)

        return when {
            currentValue == null -> malformed(
                condition = condition,
                currentValue = null,
                reason = "Missing OsVersion context"
            )
            currentVersion == null -> malformed(
                condition = condition,
                currentValue = currentValue,
                reason = "Invalid current OsVersion: $currentValue"
            )
            else -> evaluateVersionCondition(
                condition = condition,
                currentValue = currentValue,
                current = currentVersion,
                operator = operator,
                parseExpected = NumericDottedVersion::parse,
                invalidReason = { "Invalid OsVersion condition value: $it" }
            )
        }
    }

    /**
     * Both version kinds are compared only through Comparable, so equality here means compareTo
     * returns 0, not equals.
     */
    private fun <T : Comparable<T>> evaluateVersionCondition(
        condition: FtsFeatureToggleCondition,
        currentValue: String,
        current: T,
        operator: FtsOperator,
        parseExpected: (String) -> T?,
        invalidReason: (String) -> String
    ): FtsConditionEvaluation {
        // Every comma-separated entry must parse; one bad entry, as in "1.0.0,abc", makes the
        // whole condition MALFORMED.
        val expectedValues = splitExpectedValues(condition.value)
            ?: return malformed(condition, currentValue, "Missing condition value")
        val parsedExpected = expectedValues.map { value ->
            parseExpected(value) ?: return malformed(condition, currentValue, invalidReason(value))
        }

        // EQ, NE, LT and GE need exactly one expected value, so "1.0.0,2.0.0" with EQ is
        // MALFORMED. IN and NOT_IN accept a list: with current 1.3.0, IN "1.2.0,1.3.0" gives
        // MATCH.
        val matches = when (operator) {
            FtsOperator.EQ -> {
                val expected = parsedExpected.singleExpectedValueOrNull()
                    ?: return malformed(condition, currentValue, "Operator ${operator.rawValue} requires one value")
                current.compareTo(expected) == 0
            }
            FtsOperator.NE -> {
                val expected = parsedExpected.singleExpectedValueOrNull()
                    ?: return malformed(condition, currentValue, "Operator ${operator.rawValue} requires one value")
                current.compareTo(expected) != 0
            }
            FtsOperator.LT -> {
                val expected = parsedExpected.singleExpectedValueOrNull()
                    ?: return malformed(condition, currentValue, "Operator ${operator.rawValue} requires one value")
                current < expected
            }
            FtsOperator.GE -> {
                val expected = parsedExpected.singleExpectedValueOrNull()
                    ?: return malformed(condition, currentValue, "Operator ${operator.rawValue} requires one value")
                current >= expected
            }
            FtsOperator.IN -> parsedExpected.any { current.compareTo(it) == 0 }
            FtsOperator.NOT_IN -> parsedExpected.none { current.compareTo(it) == 0 }
        }

        return evaluated(condition, currentValue, matches)
    }

    private fun evaluateStringCondition(
        condition: FtsFeatureToggleCondition,
        currentValue: String?,
        operator: FtsOperator
    ): FtsConditionEvaluation {
        // Ordering operators have no meaning for plain strings, so they are rejected before any
        // comparison is made.
        if (operator == FtsOperator.LT || operator == FtsOperator.GE) {
            return malformed(
                condition = condition,
                currentValue = currentValue,
                reason = "Operator ${operator.rawValue} is not supported for ${condition.conditionType}"
            )
        }

        // A blank context value is treated the same as a missing one, and lowercasing both sides
        // makes "Android" equal "android".
        val current = currentValue
            ?.takeIf { it.isNotBlank() }
            ?.toLowerCasePreservingASCIIRules()
            ?: return malformed(condition, currentValue, "Missing ${condition.conditionType} context")
        val expected = splitExpectedValues(condition.value)
            ?: return malformed(condition, currentValue, "Missing ${condition.conditionType} condition value")
        val expectedValues = expected.map { it.toLowerCasePreservingASCIIRules() }

        val matches = when (operator) {
            FtsOperator.EQ -> {
                val expectedValue = expectedValues.singleExpectedValueOrNull()
                    ?: return malformed(condition, currentValue, "Operator ${operator.rawValue} requires one value")
                current == expectedValue
            }
            FtsOperator.NE -> {
                val expectedValue = expectedValues.singleExpectedValueOrNull()
                    ?: return malformed(condition, currentValue, "Operator ${operator.rawValue} requires one value")
                current != expectedValue
            }
            FtsOperator.IN -> expectedValues.any { current == it }
            FtsOperator.NOT_IN -> expectedValues.none { current == it }
            // The when must be exhaustive, but the guard at the top of this method has already
            // returned for these two operators.
            FtsOperator.LT,
            FtsOperator.GE -> false
        }

        return evaluated(condition, currentValue, matches)
    }

    /**
     * This helper is used both to compare the string types and to report the current value in an
     * unsupported-operator error.
     */
    private fun currentContextValue(conditionType: FtsConditionType): String? {
        return when (conditionType) {
            FtsConditionType.APP_VERSION -> featureToggleContextProvider.appVersion()
            FtsConditionType.OS_VERSION -> featureToggleContextProvider.osVersion()
            FtsConditionType.PLATFORM -> featureToggleContextProvider.platform()
            FtsConditionType.OS_TYPE -> featureToggleContextProvider.osType()
            // The SDK environment enum is turned into the short codes that condition values are
            // written in, so a condition must use "PROD" and not "PRODUCTION".
            FtsConditionType.ENVIRONMENT -> featureToggleContextProvider.environment()?.toFeatureToggleServiceValue()
        }
    }

    private fun splitExpectedValues(value: String): List<String>? {
        // Entries are trimmed, so "a, b" gives [a, b]. An empty entry from "", "a,,b" or a
        // trailing comma makes the result null, which callers report as a missing condition value.
        val values = value.split(",").map { it.trim() }
        return if (values.isEmpty() || values.any { it.isEmpty() }) null else values
    }

    private fun SDKEnvironment.toFeatureToggleServiceValue(): String {
        return when (this) {
            SDKEnvironment.INTEGRATION -> "INT"
            SDKEnvironment.STAGING -> "STA"
            SDKEnvironment.PRODUCTION -> "PROD"
        }
    }

    private fun JsonObject.stringOrNull(key: String): String? {
        // Objects, arrays and absent keys all yield null.
        val primitive = this[key] as? JsonPrimitive ?: return null
        return if (primitive.isString) primitive.content else null
    }

    private fun JsonObject.booleanOrNull(key: String): Boolean? {
        val primitive = this[key] as? JsonPrimitive ?: return null
        // Quoted values are rejected so that "true" in quotes is not taken as a boolean. An
        // unquoted non-boolean such as 1 gives null through the library's booleanOrNull.
        if (primitive.isString) return null
        return primitive.booleanOrNull
    }

    /**
     * Builds the only non-error outcome, where the boolean decides between MATCH and NO_MATCH.
     */
    private fun evaluated(
        condition: FtsFeatureToggleCondition,
        currentValue: String?,
        matches: Boolean
    ): FtsConditionEvaluation {
        return FtsConditionEvaluation(
            condition = condition,
            currentValue = currentValue,
            matchResult = if (matches) FtsMatchResult.MATCH else FtsMatchResult.NO_MATCH,
            errorReason = null
        )
    }

    /**
     * Every rejected condition goes through this builder, so its reason becomes the group's
     * errorReason and then the evaluation's malformedReason.
     */
    private fun malformed(
        condition: FtsFeatureToggleCondition,
        currentValue: String?,
        reason: String
    ): FtsConditionEvaluation {
        return FtsConditionEvaluation(
            condition = condition,
            currentValue = currentValue,
            matchResult = FtsMatchResult.MALFORMED,
            errorReason = reason
        )
    }

    /**
     * Gives null for zero values and for more than one, which the single-value operators report as
     * "requires one value".
     */
    private fun <T> List<T>.singleExpectedValueOrNull(): T? = singleOrNull()
}
