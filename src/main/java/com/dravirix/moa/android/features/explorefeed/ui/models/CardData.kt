package com.dravirix.moa.android.features.explorefeed.ui.models

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.datetime.TimeZone

/**
 * What a listing card shows of an experience item; the names are the card's parameters.
 */
data class CardData @OptIn(ExperimentalTime::class) constructor(
    val title: String = "",
    val subtitle: String = "",
    val eventSeries: String = "",
    val numEvents: Int = 0,
    val venue: String = "",
    val city: String = "",
    val dateStart: Instant? = null,
    val dateEnd: Instant? = null,
    val timeZone: TimeZone? = null,
    val rating: Double = 0.0,
    val numRatings: Int = 0,
    val imageUrl: String? = null,
)
