/*
 * Serializable event name, date, location and image URL.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

import kotlinx.serialization.Serializable

/**
 * Only tdlEventId may be absent when decoding; it then defaults to null.
 */
@Serializable
data class ResaleEventInfoUi(
    val eventName: String,
    val eventDate: String,
    val eventLocation: String,
    val eventImageUrl: String?,
    val tdlEventId: String? = null
)
