/*
 * Link target of a swim group or lane: a type plus an optional URL.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models

data class ExploreFeedSwimTarget(
    val type: ExploreFeedSwimTargetType,
    val url: String? = null,
)
