/*
 * Shows the event's tickets as rows with checkboxes bound to the selection view model's state,
 * plus a continue button in the bottom bar. Rows and checkboxes both toggle through
 * toggleTicketSelection, and once the limit is reached only the rows already chosen stay enabled.
 * Continuing opens the re-personalisation dialog for a single ticket, the first chosen one in list
 * order, with the event id taken from the view model's nav args.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinViewModel

/**
 * Lists the event's tickets to choose the ones to personalize; continuing opens the personalization
 * of the first chosen ticket.
 */
@Composable
fun PersonalizationTicketSelectionScreen(
    navigator: DestinationsNavigator,
    viewModel: TicketPersonalizationTicketSelectionViewModel = koinViewModel(),
) {
    // Collected with the lifecycle, so the watched ticket flow is not collected while the screen
    // is below the started state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The device-dependent dialog style is passed on to the navigator that opens the
    // personalization dialog.
    val dialogStyle = LocalAppDisplayInformation.current.deviceDependentDialogStyle
    // Fallback label for tickets without a print title.
    val positionLabel = rememberLocalizedTextRes(WalletTextRes.ticket_tab_position)
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopActionBar(title = rememberLocalizedTextRes(WalletTextRes.pass_reperso_topbar), action = { navigator.navigateUp() })
        },
        bottomBar = {
            WalletPrimaryButton(
                text = rememberLocalizedTextRes(WalletTextRes.pass_reperso_button),
                onClick = {
                    state.tickets.firstOrNull { it.tdlTicketId in state.selectedTicketIds }?.let { ticket ->
                        DialogDestinationNavigator.navigateToTicketPersonalizationScreen(
                            dialogStyle,
                            navigator,
                            TicketPersonalizationScreenNavArgs(tdlTicketId = ticket.tdlTicketId, tdlEventId = viewModel.navArgs.tdlEventId),
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
                enabled = state.selectedTicketIds.isNotEmpty(),
            )
        },
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Keyed by ticket id, so a row keeps its identity when the watched list changes order
            // or size.
            itemsIndexed(state.tickets, key = { _, ticket -> ticket.tdlTicketId }) { index, ticket ->
                val isSelected = ticket.tdlTicketId in state.selectedTicketIds
                // A chosen row stays clickable so it can be unchosen; an unchosen row is clickable
                // only while canSelectMore is true.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = isSelected || state.canSelectMore) { viewModel.toggleTicketSelection(ticket.tdlTicketId) }
                        .padding(horizontal = LocalAppSizes.current.default),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses the same enabled rule and toggle as the row, so the row and the
                    // checkbox stay in step.
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = { viewModel.toggleTicketSelection(ticket.tdlTicketId) },
                        enabled = isSelected || state.canSelectMore,
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        // The index is zero-based, so the third ticket without a print title shows
                        // the label followed by 3.
                        WalletText(text = ticket.printData?.printTitle ?: "$positionLabel ${index + 1}")
                    }
                }
            }
        }
    }
}
