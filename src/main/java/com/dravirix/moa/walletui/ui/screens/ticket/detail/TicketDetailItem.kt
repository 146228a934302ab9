/*
 * Renders one ticket-detail entry of a lazy list as a full-width column of optional sections, each
 * drawn only when its input is present. The sections are, in fixed top-to-bottom order: a
 * headline, secondary actions, a status description, a transfer hint box and primary actions. Taps
 * on both action rows reach the caller's onActionSelected through remembered lambdas. These
 * lambdas pass the tapped link and the ticket info through ticketDetailsLinkClickedSecondary or
 * ticketDetailsLinkClickedPrimary. Horizontal insets come from the theme's default app size, so
 * all sections line up with each other.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.wallet.api.ticket.models.Action
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.PrimaryTicketActions
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.SecondaryTicketActionsView
import com.dravirix.moa.walletui.ui.screens.ticket.detail.views.TicketStateDescriptionView
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOptionKey
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketSecondaryAction
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

// Lazy list item of the ticket details: headline, secondary actions, status description,
// transfer option hint and primary actions.
@Composable
private fun LazyItemScope.ticketDetailItem(
    info: TicketWithActionsAndInfo,
    secondaryActions: List<TicketSecondaryAction>?,
    primaryActions: List<Action.Button>?,
    primaryEnabled: Boolean,
    onActionSelected: (LinkProviderData) -> Unit,
    ticketId: String,
    showHeadline: Boolean = false,
) {
    // Each section is skipped on its own, so a ticket with no status, no transfer option and null
    // action lists renders only the leading spacer, plus the headline if requested.
    Column(modifier = Modifier.fillMaxWidth()) {
        VerticalSpacer(LocalAppSizes.current.default)

        if (showHeadline) {
            // The headline is only shown when the caller passes showHeadline as true, since it
            // defaults to false.
            val headline = rememberLocalizedTextRes(WalletTextRes.ticket_cta_headline)
            WalletText(
                headline,
                modifier = Modifier.padding(
                    start = LocalAppSizes.current.default,
                    bottom = LocalAppSizes.current.default
                ), color = LocalAppColorScheme.current.typoHeader,
                style = LocalAppTypography.current.h2,
            )
        }

        // A null list hides the row. An empty list is still handed to SecondaryTicketActionsView,
        // so what appears then depends on that view.
        if (secondaryActions != null) {
            // The onAction lambda is remembered with onActionSelected and info as keys, so a new
            // lambda is built only when either of them changes. A tapped link goes through
            // ticketDetailsLinkClickedSecondary together with info before it reaches the caller.
            SecondaryTicketActionsView(

                ticketId = ticketId,
                actions = secondaryActions,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppSizes.current.default,
                        vertical = 0.dp
                    ),
                onAction = remember(onActionSelected, info) {
                    { link: LinkProviderData ->
                        ticketDetailsLinkClickedSecondary(onActionSelected, info, link)
                    }
                }
            )
        }

        // The safe call makes a missing ticketInfoBottom and a missing statusInfo both lead to no
        // description.
        val statusInfo = info.ticketInfoBottom?.statusInfo
        if (statusInfo != null) {
            // The description is drawn in the theme's primary colour, and its state icon stays
            // visible.
            TicketStateDescriptionView(
                statusInfo,
                LocalAppColorScheme.current.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppSizes.current.default,
                        vertical = 0.dp
                    ),
                hideStateIcon = false
            )
        }

        // Both conditions must hold: the flag must be set and a TRANSFER option must exist. When
        // the flag is true but no such option exists, neither the box nor its trailing spacer is
        // drawn.
        if (info.showTicketOptionsButton) {
            // If several options share the TRANSFER key, only the first one's message is shown.
            val transfer = info.ticketOptions.firstOrNull { it.actionKey == TicketOptionKey.TRANSFER }
            val ticketOption = transfer
            if (ticketOption != null) {
                // Modifier order matters here. The outer padding insets the border from the screen
                // edges, the 2 dp border is drawn around what remains, and the inner padding keeps
                // the text off the border line.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalAppSizes.current.default,
                            vertical = 0.dp
                        )
                        .border(
                            width = 2.dp,
                            color = LocalAppColorScheme.current.typo,
                            shape = LocalShapes.current.sm,
                        )
                        .padding(
                            horizontal = LocalDimens.current.container.padding.md,
                            vertical = LocalDimens.current.container.padding.md
                        )
                ) {
                    WalletText(
                        ticketOption.message, Modifier
                            .fillMaxWidth(), style = LocalAppTypography.current.bodyMedium,
                        align = TextAlign.Start
                    )
                }
                // This spacer follows the hint box only when the box is shown.
                VerticalSpacer(LocalAppSizes.current.default)
            }
        }

        if (primaryActions != null) {
            // This uses the same remembered-callback pattern as the secondary row, routed through
            // ticketDetailsLinkClickedPrimary. primaryEnabled is passed on unchanged, and
            // PrimaryTicketActions decides how it affects the buttons.
            PrimaryTicketActions(
                ticketId = ticketId,
                actions = primaryActions,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppSizes.current.default,
                        vertical = 0.dp
                    ),
                onAction = remember(onActionSelected, info) {
                    { link: LinkProviderData ->
                        ticketDetailsLinkClickedPrimary(onActionSelected, info, link)
                    }
                },
                primaryEnabled = primaryEnabled
            )
        }
    }
}
