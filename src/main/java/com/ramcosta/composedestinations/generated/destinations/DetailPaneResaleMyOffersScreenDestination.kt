/*
 * Defines an argument-free destination, shown with ModalHorizontalSlideTransition, that displays
 * ResaleMyOffersScreen. The route is baseRoute unchanged, and the object itself serves as the
 * Direction returned by invoke.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.ResaleMyOffersScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * My resale offers in the detail pane.
 */
public object DetailPaneResaleMyOffersScreenDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * Unlike the other detail-pane routes, this one has no detail_pane/ prefix and is just the
     * screen name.
     */
    override val baseRoute: String = "DetailPaneResaleMyOffersScreen"

    override val route: String = baseRoute

    override val style: DestinationStyle = ModalHorizontalSlideTransition

    /**
     * With no arguments, the object is already a complete Direction, so it returns itself.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ResaleMyOffersScreen(destinationsNavigator)
    }

    override fun toString(): String = "DetailPaneResaleMyOffersScreenDestination"
}
