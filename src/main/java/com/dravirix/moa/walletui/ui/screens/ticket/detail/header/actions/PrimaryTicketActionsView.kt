/*
 * Renders a ticket's primary actions as full-width buttons whose colors come from the current
 * theme and feature toggle. PrimaryTicketActions works out the colors once, then gives
 * TicketActionsVerticalBaseView a button factory that builds a SecondaryTicketActionButton for a
 * LinkProviderData. shouldShowIcon decides whether each button shows its icon. Clicks pass that
 * LinkProviderData back to the caller's onActionClicked.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.common.buttons.base.BaseButton
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle

@Composable
internal fun PrimaryTicketActions(
    webEventId: String,
    ticketActions: List<ActionInfo>,
    modifier: Modifier = Modifier,
    onActionClicked: (data: LinkProviderData) -> Unit,
    isLoadingFanSalePlatformInfoLink: Boolean = false,
) {
    // Foreground and background swap with the system theme; MOA uses the tint colors instead.
    val actionForegroundColor =
        if (isSystemInDarkTheme()) localAppColorScheme.current.actionForeground else localAppColorScheme.current.actionBackground
    val actionBackgroundColor =
        if (isSystemInDarkTheme()) localAppColorScheme.current.actionBackground else localAppColorScheme.current.actionForeground

    val actionFGColor =
        if (localAppUIFeatureToggle.current.isMOA) localAppColorScheme.current.tint else actionForegroundColor
    val actionBGColor =
        if (localAppUIFeatureToggle.current.isMOA) localAppColorScheme.current.onTint else actionBackgroundColor

    // The factory shows a loading state only while isLoadingFanSalePlatformInfoLink is true and
    // the action is FAN_SALE_PENDING or RESALE_PENDING. For example, with the flag set, a RESALE
    // button does not load but a RESALE_PENDING button does.
    TicketActionsVerticalBaseView(
        webEventId = webEventId,
        ticketActions = ticketActions,
        modifier = modifier,
        componentButton = { linkProviderData ->
            SecondaryTicketActionButton(
                linkProviderData, onActionClicked, actionFGColor, actionBGColor,
                showIcon = shouldShowIcon(linkProviderData.ticketAction),
                isLoading = isLoadingFanSalePlatformInfoLink && (
                        linkProviderData.ticketAction == TicketCTA.Basic.FAN_SALE_PENDING
                                || linkProviderData.ticketAction == TicketCTA.Basic.RESALE_PENDING
                        )
            )
        }
    )
}

/**
 * The listed actions return false, so their buttons show text only. Every other TicketCTA,
 * including ones added later, falls to else and shows the icon.
 */
private fun shouldShowIcon(action: TicketCTA) = when (action) {
    TicketCTA.Basic.RE_PERSONALIZATION,
    TicketCTA.Basic.FAN_SALE_PENDING,
    TicketCTA.Basic.RESALE_PENDING,
    TicketCTA.Basic.RESALE,
    -> false

    else -> true
}

/**
 * Colors are passed by position from the caller, so swapping the argument order at the call site
 * swaps the button and content colors.
 */
@Composable
private fun SecondaryTicketActionButton(
    linkProviderData: LinkProviderData,
    onSharedClicked: (data: LinkProviderData) -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    showIcon: Boolean = true,
    isLoading: Boolean = false,
) {
    // The icon becomes null when showIcon is false, whatever linkProviderData.icon holds. The
    // click lambda captures this button's linkProviderData, so each button reports its own action.
    BaseButton(
        text = linkProviderData.title,
        onClick = { onSharedClicked(linkProviderData) },
        modifier = Modifier.fillMaxWidth(),
        icon = if (showIcon) linkProviderData.icon else null,
        isLoading = isLoading,
        buttonColor = backgroundColor,
        buttonContentColor = contentColor,
    )
}


/**
 * Uses the theme's default argument and an empty action list with a no-op click handler.
 */
@Preview
@Composable
private fun Preview_PrimaryTicketActions_P24() {
    DynamicWalletAppTheme {
        PrimaryTicketActions(
            webEventId = "",
            ticketActions = emptyList(),
            onActionClicked = {},
        )
    }
}

@Preview
@Composable
private fun Preview_PrimaryTicketActions_MOA() {
    // Same as the previous preview, except the theme gets true as its first argument.
    DynamicWalletAppTheme(true) {
        PrimaryTicketActions(
            webEventId = "",
            ticketActions = emptyList(),
            onActionClicked = {},
        )
    }
}

@Preview
@Composable
private fun Preview_PrimaryTicketActions_Repers_MOA() {
    // Repeats the call from the preview above unchanged, with the same empty action list.
    DynamicWalletAppTheme(true) {
        PrimaryTicketActions(
            webEventId = "",
            ticketActions = emptyList(),
            onActionClicked = {},
        )
    }
}
