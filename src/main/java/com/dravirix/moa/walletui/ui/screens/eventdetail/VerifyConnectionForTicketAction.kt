/*
 * Returns the connection guard's verdict on the current connection, unchanged.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

private suspend fun EventDetailScreenViewModel.verifyConnectionForTicketAction(): Boolean =
    this.connectionGuard.verifyConnection()
