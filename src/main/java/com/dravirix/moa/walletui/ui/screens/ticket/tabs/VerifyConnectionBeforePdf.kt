/*
 * Delegates to the view model's connection guard and returns its connection check result.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

class VerifyConnectionBeforePdf(private val viewModel: TicketTabScreenViewModel) {
    suspend operator fun invoke() = viewModel.connectionGuard.verifyConnection()
}
