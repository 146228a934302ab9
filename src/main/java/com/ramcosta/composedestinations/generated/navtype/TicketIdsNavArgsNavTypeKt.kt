/*
 * Builds the shared TicketIdsNavArgsNavType once at top level over a
 * DefaultKtxSerializableNavTypeSerializer that wraps TicketIdsNavArgs.serializer().
 */
package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.TicketIdsNavArgs
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

public val ticketIdsNavArgsNavType: TicketIdsNavArgsNavType
    = TicketIdsNavArgsNavType(DefaultKtxSerializableNavTypeSerializer(TicketIdsNavArgs.serializer()))
