package com.dravirix.moa.android.features.explorefeed

import kotlinx.serialization.Serializable

/**
 * Start destination of the explore feed graph: the main feed.
 */
@Serializable
data object ExploreFeedPage
