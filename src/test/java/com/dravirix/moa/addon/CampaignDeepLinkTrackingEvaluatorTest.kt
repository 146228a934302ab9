/*
 * Checks that campaign details are read from a deep link's query only when a trigger parameter is
 * present.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.addon.api.tracking.deeplink.CampaignDeepLinkTrackingEvaluator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CampaignDeepLinkTrackingEvaluatorTest {

    private val evaluator = CampaignDeepLinkTrackingEvaluator()

    @Test
    fun `a campaign link yields its utm and conditional parameters`() {
        // UTM_Source is matched despite its case and reported as source, and x=1 is dropped. uid
        // and gclid are kept here but give nothing alone, as the next test shows.
        val details = evaluator.evaluate("app://event/1?UTM_Source=news&uid=7&x=1&gclid=abc")

        assertEquals(
            linkedMapOf("hit_type" to "campaign_details", "source" to "news", "uid" to "7", "gclid" to "abc"),
            details!!.parameters,
        )
    }

    @Test
    fun `links without a trigger parameter give no campaign`() {
        assertNull(evaluator.evaluate("app://event/1?uid=7&affiliate=x"))
        assertNull(evaluator.evaluate("app://event/1"))
    }
}
