/*
 * Holds ready-made composable lambdas as values on one object, so each lambda is created once and
 * can be reused wherever it is referenced. Two of them are lazy-list item bodies that add vertical
 * space. Their heights come from localAppSizes.current when they compose, so they follow the sizes
 * the surrounding theme provides. The other two render ResaleTicketSelectionContent with fixed
 * sample data and no-op callbacks, so the selection screen can be shown without real tickets.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.walletui.ui.common.UIConstants
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.ResaleTicketSelectionContent
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.previewTicketSelectionInfoByOrderId
import com.dravirix.moa.walletui.ui.theme.localAppSizes

@Suppress("FunctionName", "MagicNumber")
internal object ComposableSingletons {
    /**
     * Because of its LazyItemScope receiver, this can be passed directly as an item's content in a
     * lazy list, adding a gap of the theme's default size.
     */
    internal val spacerItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(localAppSizes.current.default))
    }

    // Leaves room for the bottom button above the navigation bar.
    internal val navigationBarSpacerItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            Modifier
                .height(
                    UIConstants.NAVIGATION_BAR_HEIGHT +
                        localAppSizes.current.defaultButtonMinHeight +
                        localAppSizes.current.large,
                )
                .navigationBarEdgeToEdge(),
        )
    }

    /**
     * Shows the selection screen with sample event details, tickets from
     * previewTicketSelectionInfoByOrderId, the sale button enabled and R2s not confirmed. Every
     * callback does nothing, so taps have no effect.
     */
    val resaleTicketSelectionPreview: @Composable (() -> Unit) = {
        ResaleTicketSelectionContent(
            sellTicketsLabel = "Sell your tickets",
            sectionTitle = "Select tickets",
            hintText = "Your selected tickets are sold as a bundle.",
            eventInfo = ResaleEventInfoUi(
                title = "Basketball",
                dateTime = "01.08.2024 15:00 Uhr",
                venue = "ZAG Arena",
                null,
            ),
            tickets = previewTicketSelectionInfoByOrderId(),
            canStartSale = true,
            startSaleLabel = "Continue",
            isR2sConfirmed = false,
            onBackClick = {},
            onTicketSelected = {},
            onStartSale = {},
            modifier = Modifier.fillMaxSize(),
            null,
            {},
        )
    }

    /**
     * Its arguments match the lambda above exactly, so it renders the same state.
     */
    val resaleTicketSelectionPreviewAlt: @Composable (() -> Unit) = {
        ResaleTicketSelectionContent(
            sellTicketsLabel = "Sell your tickets",
            sectionTitle = "Select tickets",
            hintText = "Your selected tickets are sold as a bundle.",
            eventInfo = ResaleEventInfoUi(
                title = "Basketball",
                dateTime = "01.08.2024 15:00 Uhr",
                venue = "ZAG Arena",
                null,
            ),
            tickets = previewTicketSelectionInfoByOrderId(),
            canStartSale = true,
            startSaleLabel = "Continue",
            isR2sConfirmed = false,
            onBackClick = {},
            onTicketSelected = {},
            onStartSale = {},
            modifier = Modifier.fillMaxSize(),
            null,
            {},
        )
    }
}
