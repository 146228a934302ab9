/*
 * Registers the TAN validation screen at a fixed route on the root graph and shows it with a
 * vertical slide. The route takes no arguments, so route equals baseRoute and the object itself
 * serves as the Direction. Content passes only the navigator to TanValidationScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.VerticalSlideTransition
import com.dravirix.moa.walletui.ui.screens.tan.TanValidationScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * The TAN validation flow on the root graph.
 */
public object RootTanValidationScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "root/tan_validation_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = VerticalSlideTransition

    /**
     * Returns the object itself: with no placeholders in the route, there is nothing to fill in
     * before navigating.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        TanValidationScreen(destinationsNavigator)
    }

    override fun toString(): String = "RootTanValidationScreenDestination"
}
