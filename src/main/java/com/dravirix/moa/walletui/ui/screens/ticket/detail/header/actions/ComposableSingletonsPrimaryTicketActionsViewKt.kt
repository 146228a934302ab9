package com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

// Preview content for PrimaryTicketActions, one single action each.
internal object `ComposableSingletons$PrimaryTicketActionsViewKt` {
    /**
     * The key passed to composableLambdaInstance must
     * stay unique within this object. Passing false means the lambda is not tracked, which fits
     * because it captures nothing.
     */
    internal val rePersonalizationAction: @Composable () -> Unit = composableLambdaInstance(
            1868210971,
            false,
            @Composable {
                // Shows a single re-personalization action, and the action click callback does
                // nothing.
                PrimaryTicketActions(
                    webEventId = "",
                    ticketActions = listOf(ActionInfo(TicketCTA.Basic.RE_PERSONALIZATION,
                            TextResourceEnum.info_pass_reperso_action_long)),
                    onActionClicked = {}
                )
            }) as @Composable () -> Unit

    internal val fanSaleAction: @Composable () -> Unit = composableLambdaInstance(
            -2087645005,
            false,
            @Composable {
                // Shows a single fan-sale action. Its content is identical to the next entry, and
                // only the key differs.
                PrimaryTicketActions(
                    webEventId = "",
                    ticketActions = listOf(ActionInfo(TicketCTA.Basic.FAN_SALE,
                            TextResourceEnum.cta_fansale_long)),
                    onActionClicked = {}
                )
            }) as @Composable () -> Unit

    internal val secondFanSaleAction: @Composable () -> Unit = composableLambdaInstance(
            884441062,
            false,
            @Composable {
                PrimaryTicketActions(
                    webEventId = "",
                    ticketActions = listOf(ActionInfo(TicketCTA.Basic.FAN_SALE,
                            TextResourceEnum.cta_fansale_long)),
                    onActionClicked = {}
                )
            }) as @Composable () -> Unit
}
