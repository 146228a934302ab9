/*
 * Visual layout of a swim group; the variation is optional.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup

data class ExploreFeedSwimGroupLayout(
    val layoutType: ExploreFeedSwimGroupLayoutType,
    val variation: ExploreFeedSwimGroupLayoutVariation? = null,
)
