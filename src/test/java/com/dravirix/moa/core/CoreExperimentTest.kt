/*
 * Checks CoreSDK's experiment, A/B test and feature toggle services against remote config values
 * that the tests put into a TestDelegateProvider. setUp stores a staging configuration with a
 * platform value and sets the delegate before any lookup. Feature toggle payloads are built by
 * toggle(), which wraps conditions in one enabled constraint group. The tests show that a value
 * which is not such a payload counts as off and is left out of inspection, and that a payload with
 * an unsupported operator or condition type is off and marked malformed.
 */
package com.dravirix.moa.core

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class CoreExperimentTest {
    private val delegates = TestDelegateProvider()

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        CoreSDK.sdkLifecycleService().storeSDKConfiguration(SDKConfiguration(environment = SDKEnvironment.STAGING, platform = "fnac"))
        CoreSDK.sdkLifecycleService().setDelegateService(delegates)
    }

    @Test
    fun `experiment and variant lookups ignore the case of key and value`() {
        // Key and value are stored in mixed case. The lookups below use other cases and still
        // match.
        delegates.remoteConfig = mapOf("Resale_Flow_Exp" to "Variant_B")

        assertTrue(CoreSDK.experimentService().isExperimentActive("resale_flow_exp", "variant_b"))
        // getVariant returns the stored value with its original case.
        assertEquals("Variant_B", CoreSDK.abTestService().getVariant("RESALE_FLOW_EXP"))
        assertTrue(CoreSDK.abTestService().isVariantActive("resale_flow_exp", "VARIANT_B"))
        // An unknown key gives null, not an error.
        assertNull(CoreSDK.experimentService().getExperiment("unknown"))
    }

    @Test
    fun `feature toggle is evaluated against the SDK context`() {
        // The assertions expect staging_fr to be on under this staging setup, production_only to
        // be off, and plain to be off.
        delegates.remoteConfig = mapOf(
            "staging_fr" to toggle("""{"conditionType":"Environment","operator":"eq","value":"sta"},{"conditionType":"Platform","operator":"in","value":"FR, DE"}"""),
            "production_only" to toggle("""{"conditionType":"Environment","operator":"eq","value":"PROD"}"""),
            "plain" to "true",
        )

        assertTrue(CoreSDK.featureToggleService().isFeatureEnabled("staging_fr"))
        assertFalse(CoreSDK.featureToggleService().isFeatureEnabled("production_only"))
        // A plain "true" is not a toggle payload, so the feature is off.
        assertFalse(CoreSDK.featureToggleService().isFeatureEnabled("plain"))
    }

    @Test
    fun `malformed toggle is off and logged`() {
        // "ge" is not an operator the service accepts, so the toggle is malformed.
        delegates.remoteConfig = mapOf("bad" to toggle("""{"conditionType":"Environment","operator":"ge","value":"STA"}"""))

        assertFalse(CoreSDK.featureToggleService().isFeatureEnabled("bad"))
        // The warning goes through the delegate's log and names the toggle's identifier.
        assertTrue(delegates.logLines.any { it.startsWith("warning Malformed Feature Toggle Service payload") && "identifier=bad" in it })
    }

    @Test
    fun `inspection lists every toggle with its status`() {
        delegates.remoteConfig = mapOf(
            "b_off" to toggle("""{"conditionType":"Environment","operator":"eq","value":"PROD"}"""),
            "a_on" to toggle("""{"conditionType":"Environment","operator":"ne","value":"PROD"}"""),
            "c_bad" to toggle("""{"conditionType":"Weather","operator":"eq","value":"sun"}"""),
            "plain" to "1",
        )

        val toggles = CoreSDK.featureToggleInspectionService().getFeatureToggles()

        // Toggles come back sorted by identifier, and the plain "1" value is left out.
        assertEquals(listOf("a_on", "b_off", "c_bad"), toggles.map { it.identifier })
        assertEquals(
            listOf(FeatureToggleInspectionStatus.ACTIVE, FeatureToggleInspectionStatus.INACTIVE, FeatureToggleInspectionStatus.MALFORMED),
            toggles.map { it.status },
        )
        // An unknown condition type gives this reason on the malformed entry.
        assertEquals("Unsupported condition type: Weather", toggles[2].malformedReason)
    }

    /**
     * Wraps the condition JSON in an enabled toggle with a single constraint group named "g".
     */
    private fun toggle(conditions: String): String =
        """{"isFTSFeature":true,"id":"fts","enabled":true,"constraintGroups":[{"name":"g","conditions":[$conditions]}]}"""
}
