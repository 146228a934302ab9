/*
 * Two URLs of one image, low and high resolution, both optional.
 */
package com.dravirix.moa.shared.features.explorefeed.api.common

data class ExploreFeedImage(
    val lowResolution: String? = null,
    val highResolution: String? = null,
)
