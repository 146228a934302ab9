/*
 * Serializable pair of an offer id and an eTag; both are required when decoding.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

import kotlinx.serialization.Serializable

@Serializable
data class ResaleOfferEditContextNavArgs(
    val offerId: String,
    val eTag: String
)
