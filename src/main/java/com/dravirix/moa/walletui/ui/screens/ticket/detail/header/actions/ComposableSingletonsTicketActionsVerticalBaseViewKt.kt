/*
 * Supplies composable lambdas for previewing TicketActionsVerticalBaseView: ticketActionsList
 * renders the view with a sample action list, and noLinkPreview fills its componentButton slot
 * without drawing anything.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

// Preview content for TicketActionsVerticalBaseView; the link preview delegate draws nothing.
internal object `ComposableSingletons$TicketActionsVerticalBaseViewKt` {
    /**
     * Ignores its LinkProviderData argument, so any button slot given this lambda stays empty.
     */
    internal val noLinkPreview: @Composable (LinkProviderData) -> Unit =
            composableLambdaInstance(1024519090, false, @Composable { _: LinkProviderData ->
    }) as @Composable (LinkProviderData) -> Unit

    internal val ticketActionsList: @Composable () -> Unit = composableLambdaInstance(
            -316674570,
            false,
            @Composable {
                // Sample actions come from PreviewHelper, so changing that shared list changes
                // this preview too.
                TicketActionsVerticalBaseView(
                    webEventId = "_web_event_id_",
                    ticketActions = PreviewHelper.ticketActionInfoList,
                    componentButton = noLinkPreview
                )
            }) as @Composable () -> Unit
}
