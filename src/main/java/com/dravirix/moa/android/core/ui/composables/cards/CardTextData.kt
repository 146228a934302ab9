package com.dravirix.moa.android.core.ui.composables.cards

/**
 * File-private, so only this file can build it; only dateText may be null.
 */
private data class CardTextData(
    val titleText: String,
    val dateText: String?,
    val numEventsText: String,
    val cityText: String,
)
