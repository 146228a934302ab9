package com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

// Preview content for SecondaryTicketActionsView, each wrapped in a Surface.
internal object `ComposableSingletons$SecondaryTicketActionsViewKt` {
    /**
     * Fills the width so the wrapping Surface decides the horizontal space.
     */
    internal val fanSaleAction: @Composable () -> Unit = composableLambdaInstance(
            -1394716446,
            false,
            @Composable {
                SecondaryTicketActionsView(
                    webEventId = "",
                    ticketActions = listOf(ActionInfo(TicketCTA.Basic.FAN_SALE,
                            TextResourceEnum.cta_fansale_long)), modifier = Modifier.fillMaxWidth(),
                    onActionClicked = {}
                )
            }) as @Composable () -> Unit

    /**
     * Has the same fan-sale content as the entry above, under its own key.
     */
    internal val secondFanSaleAction: @Composable () -> Unit = composableLambdaInstance(
            -1416174993,
            false,
            @Composable {
                SecondaryTicketActionsView(
                    webEventId = "",
                    ticketActions = listOf(ActionInfo(TicketCTA.Basic.FAN_SALE,
                            TextResourceEnum.cta_fansale_long)), modifier = Modifier.fillMaxWidth(),
                    onActionClicked = {}
                )
            }) as @Composable () -> Unit

    /**
     * Refers to a property declared earlier. Object properties initialize in declaration order, so
     * moving this above secondFanSaleAction would pass null as content.
     */
    internal val secondFanSaleActionPreview: @Composable () -> Unit = composableLambdaInstance(
            -35161805,
            false,
            @Composable {
                Surface(content = secondFanSaleAction)
            }) as @Composable () -> Unit

    /**
     * Has the same ordering rule as above: fanSaleAction must be declared before this
     * property.
     */
    internal val fanSaleActionPreview: @Composable () -> Unit = composableLambdaInstance(
            -13703258,
            false,
            @Composable {
                Surface(content = fanSaleAction)
            }) as @Composable () -> Unit
}
