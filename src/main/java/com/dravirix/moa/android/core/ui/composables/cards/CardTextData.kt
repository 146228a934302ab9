package com.dravirix.moa.android.core.ui.composables.cards

/**
 * The texts of a listing card; only dateText may be null.
 */
internal data class CardTextData(
    val titleText: String,
    val dateText: String?,
    val numEventsText: String,
    val cityText: String,
)
