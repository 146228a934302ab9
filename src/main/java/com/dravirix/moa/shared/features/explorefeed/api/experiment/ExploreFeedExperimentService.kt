/*
 * Exposes experiment flags that switch explore feed behaviour on or off.
 */
package com.dravirix.moa.shared.features.explorefeed.api.experiment

interface ExploreFeedExperimentService {
    fun isExploreFeedApiV2Enabled(): Boolean
    fun isThirdCroppedCardEnabled(): Boolean
    fun isCityPagesEnabled(): Boolean
}
