/*
 * Serializable badge data for an event; both fields are optional and default to null.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1Badges(
    val gender: ECSV1EventGenderInfo? = null,
    val isMedalSession: Boolean? = null,
)
