/*
 * Pairs a list of ticket IDs with a single event ID as one serializable value.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlinx.serialization.Serializable

@Serializable
data class TicketIdsNavArgs(
    val ticketIds: List<String>,
    val tdlEventId: String
)
