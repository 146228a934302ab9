/*
 * Swiper card content: title and image are required, and the other fields are optional and null by
 * default.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.datetime.TimeZone

/**
 * OptIn covers the experimental kotlin.time.Instant used by the date fields.
 */
data class SwiperData @OptIn(ExperimentalTime::class) constructor(
    val title: String,
    val imageUrl: String,
    val dateStart: Instant? = null,
    val dateEnd: Instant? = null,
    val timeZone: TimeZone? = null,
    val cityName: String? = null
)
