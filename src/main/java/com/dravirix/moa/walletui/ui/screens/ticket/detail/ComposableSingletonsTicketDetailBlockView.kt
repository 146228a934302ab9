package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

// Sample content for TicketDetailBlockView built from PreviewHelper data, each wrapped in a Surface.
object `ComposableSingletons$TicketDetailBlockViewKt` {
    /**
     * The Surface is looked up only when this lambda runs, not when the object is set up. So it
     * may name `lambda$_274457698`, which is declared further down.
     */
    internal val `lambda$_186596766`: @Composable () -> Unit = {
        Surface(content = `lambda$_274457698`)
    }

    internal val `lambda$294502732`: @Composable () -> Unit = {
        Surface(content = `lambda$474988424`)
    }

    /**
     * The typography comes from the nearest LocalAppColorScheme provider at composition time.
     */
    internal val `lambda$_274457698`: @Composable () -> Unit = {
        TicketDetailBlockView(
            data = PreviewHelper.orderInfo,
            typo = LocalAppColorScheme.current.typo,
        )
    }

    internal val `lambda$474988424`: @Composable () -> Unit = {
        TicketDetailBlockView(
            data = PreviewHelper.personalisationInfo,
            typo = LocalAppColorScheme.current.typo,
        )
    }
}
