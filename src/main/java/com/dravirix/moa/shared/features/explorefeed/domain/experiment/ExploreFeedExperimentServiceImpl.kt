/*
 * Reads three boolean experiment flags from the shared experiment service, each by a fixed id held
 * in the public companion. Each check does a new lookup with no caching here, and the result is
 * false unless the experiment's value reads as true.
 */
package com.dravirix.moa.shared.features.explorefeed.domain.experiment

import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.shared.features.explorefeed.api.experiment.ExploreFeedExperimentService

public class ExploreFeedExperimentServiceImpl(
    private val experimentService: ExperimentService,
) : ExploreFeedExperimentService {

    override fun isExploreFeedApiV2Enabled(): Boolean =
        experimentService.getExperiment(EXPLORE_FEED_API_V2_EXPERIMENT_ID)?.value?.asBoolean() ?: false

    override fun isCityPagesEnabled(): Boolean =
        experimentService.getExperiment(CITY_PAGES_EXPERIMENT_ID)?.value?.asBoolean() ?: false

    override fun isThirdCroppedCardEnabled(): Boolean =
        experimentService.getExperiment(THIRD_CROPPED_CARD_EXPERIMENT_ID)?.value?.asBoolean() ?: false

    /**
     * These ids are public, so other code can use the exact keys these checks look up.
     */
    public companion object {
        public const val EXPLORE_FEED_API_V2_EXPERIMENT_ID: String = "explore_feed_api_v2_enabled"
        public const val CITY_PAGES_EXPERIMENT_ID: String = "city_pages_enabled"
        public const val THIRD_CROPPED_CARD_EXPERIMENT_ID: String = "exploreFeed_thirdCroppedCard_enabled"
    }
}
