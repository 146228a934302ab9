/*
 * String constants naming the explore feed API versions, v1 and v2.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network

internal object ExploreFeedApiVersion {
    const val V1 = "v1"
    const val V2 = "v2"
}
