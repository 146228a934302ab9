package com.dravirix.moa.walletui.ui.screens.ticket.detail

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.PrimaryTicketActions
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.utils.Log

/**
 * Lays out the ticket detail screen. Primary actions float at the end corner, and the details
 * scroll in a lazy column below the top bar.
 */
@Composable
@SuppressLint("ComplexRefactoring")
private fun TicketDetails(
    commonState: CommonState,
    viewState: TicketDetailsViewState,
    onPersonalizeTicket: () -> Unit,
    onResalingTicket: () -> Unit,
    onDownloadTicket: () -> Unit
) {
    Scaffold(
        topBar = { TicketDetailsTopAppBar(Modifier, commonState.onBackAction, viewState.ticket) },
        floatingActionButton = {
            Box(modifier = Modifier.padding(LocalAppSizes.current.default)) {
                // The three callbacks are passed through unchanged, so the screen's caller decides
                // what each primary action does.
                PrimaryActionsView(
                    primaryActions = viewState.primaryActions,
                    onPersonalizeTicket = onPersonalizeTicket,
                    onResalingTicket = onResalingTicket,
                    onDownloadTicket = onDownloadTicket
                )
            }
        },
        floatingActionButtonPosition = FabPosition.End
    ) { scaffoldPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = LocalAppSizes.current.default)
                .padding(bottom = scaffoldPadding.calculateBottomPadding())
        ) {
            // Item order is the on-screen order, from top to bottom: login notice, header,
            // expiration, then secondary actions.
            tabsTextLoginBrokenItem(commonState.loginState, viewState)

            ticketHeaderItem(commonState, viewState)

            expirationItem(viewState)

            secondaryTicketActionsItem(commonState, viewState)
        }
    }
}

private fun LazyListScope.ticketHeaderItem(
    commonState: CommonState,
    viewState: TicketDetailsViewState
) {
    item {
        VerticalSpacer(LocalAppSizes.current.large)
        TicketDetailsHeaderView(
            ticket = viewState.ticket,
            statusLabelText = viewState.statusLabel,
            aboHeader = viewState.aboHeader,
            eventDateText = viewState.eventDate,
            isPersonalizeActive = commonState.loginState.isUserAuthenticated(),
            detailsActions = viewState.detailsActions,
            eventDetailsActions = viewState.eventDetailsActions,
            aboDetailsActions = viewState.aboDetailsActions,
            onCopyAction = commonState.onActionAreaClickAction,
            onImageClicked = commonState.onShowImagePopUp,
            onCloseImagePopup = commonState.onHideImagePopUp,
            selectedImageUrl = commonState.selectedImageUrl
        )
    }
}

private fun onSecondaryActionClicked(
    onActionClicked: (TicketActionData) -> Unit,
    info: TicketWithActionsAndInfo,
    it: LinkProviderData
) {
    // The clicked link data is logged through its string form.
    Log.d("TicketDetailScreen", "onActionClicked from SecondaryTicketActionsView : $it")
    // Both click handlers build the same TicketActionData from the ticket's tdlTicketId and the
    // link's ticketAction; only the log message differs.
    onActionClicked(TicketActionData(info.ticket.tdlTicketId, it.ticketAction))
}

private fun onPrimaryActionClicked(
    onActionClicked: (TicketActionData) -> Unit,
    info: TicketWithActionsAndInfo,
    it: LinkProviderData
) {
    Log.d("TicketDetailScreen", "onActionClicked from PrimaryTicketActions : $it")
    onActionClicked(TicketActionData(info.ticket.tdlTicketId, it.ticketAction))
}

@Composable
private fun LazyItemScope.TicketDetailActionsItem(
    isLoginBroken: LoginState,
    label: String,
    onPrimaryActionClicked: (String) -> Unit,
    ticketId: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The extra top gap is added only when login is broken, so the spacing matches that state.
        if (isLoginBroken.isLoginBroken()) {
            VerticalSpacer(LocalAppSizes.current.default)
        }
        // The list is rebuilt on every recomposition and always holds exactly one
        // re-personalization action, whatever the ticket's own actions are.
        val actions = arrayListOf(
            ActionInfo(
                ticketCta = TicketCTA.Basic.RE_PERSONALIZATION,
                text = TextResourceEnum.info_pass_reperso_action_long
            )
        )
        PrimaryTicketActions(
            label,
            primaryActions = actions,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default),
            // The clicked link is ignored; only the ticket id is passed on
            onActionClicked = { onPrimaryActionClicked(ticketId) }
        )
    }
}
