package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

// Sample content for TicketDetailBlockView built from PreviewHelper data, each wrapped in a Surface.
object `ComposableSingletons$TicketDetailBlockViewKt` {
    /**
     * The Surface is looked up only when this lambda runs, not when the object is set up. So it
     * may name `orderInfoBlock`, which is declared further down.
     */
    internal val orderInfoBlockOnSurface: @Composable () -> Unit = {
        Surface(content = orderInfoBlock)
    }

    internal val personalisationInfoBlockOnSurface: @Composable () -> Unit = {
        Surface(content = personalisationInfoBlock)
    }

    /**
     * The typography comes from the nearest LocalAppColorScheme provider at composition time.
     */
    internal val orderInfoBlock: @Composable () -> Unit = {
        TicketDetailBlockView(
            data = PreviewHelper.orderInfo,
            typo = LocalAppColorScheme.current.typo,
        )
    }

    internal val personalisationInfoBlock: @Composable () -> Unit = {
        TicketDetailBlockView(
            data = PreviewHelper.personalisationInfo,
            typo = LocalAppColorScheme.current.typo,
        )
    }
}
