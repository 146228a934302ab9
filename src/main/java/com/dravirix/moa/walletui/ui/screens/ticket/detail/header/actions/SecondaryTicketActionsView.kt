/*
 * Renders a ticket's secondary actions as text buttons. SecondaryTicketActionsView passes
 * webEventId, the action list and the modifier to TicketActionsVerticalBaseView, with a lambda
 * that turns each LinkProviderData it yields into a button. Clicks return through onActionClicked
 * with that item's data.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryTextButton
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle

@Composable
fun SecondaryTicketActionsView(
    webEventId: String,
    ticketActions: List<ActionInfo>,
    modifier: Modifier = Modifier,
    onActionClicked: (LinkProviderData) -> Unit
){
    TicketActionsVerticalBaseView(
        webEventId = webEventId,
        ticketActions = ticketActions,
        modifier = modifier
    ) { linkProviderData ->
        SecondaryTicketActionButton(linkProviderData,onActionClicked)
    }
}

@Composable
private fun SecondaryTicketActionButton(
    data: LinkProviderData,
    function: (LinkProviderData) -> Unit
) {
    WalletPrimaryTextButton(
        text = data.title,
        onClick = remember(data,function){ { function(data) } },
        modifier = Modifier.wrapContentWidth(),
        iconRes = data.icon ,
        tintColor = if (localAppUIFeatureToggle.current.isMOA) {
            localAppColorScheme.current.tint
        } else {
            localAppColorScheme.current.primary
        }
    )
}


/**
 * The two previews differ only in the isMOA flag given to the theme. Both pass an empty action
 * list and an empty webEventId.
 */
@Preview
@Composable
private fun Preview_SecondaryTicketActions_P24() {
    DynamicWalletAppTheme {
        SecondaryTicketActionsView(webEventId = "", ticketActions = listOf(), onActionClicked = {})
    }
}

@Preview
@Composable
private fun Preview_SecondaryTicketActions_MOA() {
    DynamicWalletAppTheme(isMOA = true) {
        SecondaryTicketActionsView(webEventId = "", ticketActions = listOf(), onActionClicked = {})
    }
}
