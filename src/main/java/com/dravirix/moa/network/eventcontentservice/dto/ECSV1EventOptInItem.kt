/*
 * Serializable opt-in item; text and mandatory have no defaults, so input must contain both.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1EventOptInItem(
    val text: String,
    val mandatory: Boolean,
)
