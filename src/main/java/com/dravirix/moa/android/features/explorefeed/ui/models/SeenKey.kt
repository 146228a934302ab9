package com.dravirix.moa.android.features.explorefeed.ui.models

/**
 * One impression per item, swim group and swim lane.
 */
data class SeenKey(
    val itemId: String,
    val swimGroupId: String,
    val swimLaneId: String,
)
