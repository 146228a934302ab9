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
    internal val `lambda$_1394716446`: @Composable () -> Unit = composableLambdaInstance(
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
    internal val `lambda$_1416174993`: @Composable () -> Unit = composableLambdaInstance(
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
     * moving this above lambda$_1416174993 would pass null as content.
     */
    internal val `lambda$_35161805`: @Composable () -> Unit = composableLambdaInstance(
            -35161805,
            false,
            @Composable {
                Surface(content = `lambda$_1416174993`)
            }) as @Composable () -> Unit

    /**
     * Has the same ordering rule as above: lambda$_1394716446 must be declared before this
     * property.
     */
    internal val `lambda$_13703258`: @Composable () -> Unit = composableLambdaInstance(
            -13703258,
            false,
            @Composable {
                Surface(content = `lambda$_1394716446`)
            }) as @Composable () -> Unit
}
