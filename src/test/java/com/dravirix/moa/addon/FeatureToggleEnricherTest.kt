/*
 * Checks how server feature toggles from remote config become header parameters. A remote config
 * entry flagged isFTSFeature is found by its key even when the requested key differs in case. It
 * comes back under the same name with fts replaced by moa, valued by its state as true or false.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.addon.api.featuretoggle.MoaServerFeatureToggleEnricher
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.TestDelegateProvider
import com.dravirix.moa.network.SdkTestEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureToggleEnricherTest {

    @Test
    fun `requested server toggles become header parameters with their state`() {
        val delegates = TestDelegateProvider(
            remoteConfig = mapOf(
                "fts_ticketselection_webview" to
                    """{"isFTSFeature":true,"id":"fts","enabled":true,"constraintGroups":[{"name":"g","conditions":[""" +
                    """{"conditionType":"Environment","operator":"eq","value":"PROD"}]}]}""",
            ),
        )
        SdkTestEnvironment.start(delegates)
        // The enricher reads the toggle service of the SDK started just above, so start has to
        // come first.
        val enricher = MoaServerFeatureToggleEnricher(CoreSDK.featureToggleService())

        assertEquals(
            mapOf("moa_ticketselection_webview" to "true"),
            enricher.enrichHeaderParams(setOf("FTS_TicketSelection_WebView", "other_key")),
        )
        // A key with no server toggle adds nothing.
        assertEquals(emptyMap<String, String>(), enricher.enrichHeaderParams(setOf("other_key")))

        // Once the toggle is gone from remote config, a requested fts key is still reported, now
        // as false.
        delegates.remoteConfig = emptyMap()
        assertEquals(
            mapOf("moa_ticketselection_webview" to "false"),
            enricher.enrichHeaderParams(setOf("fts_ticketselection_webview")),
        )
    }
}
