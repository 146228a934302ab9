/*
 * Shows MenuScreen with a horizontal slide, and Content hands it the navigator. The route is
 * baseRoute alone, so root/menu_screen is the entire path that a link must match.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.HorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.overview.menu.MenuScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * The account menu. It has no arguments, so the destination is its own Direction.
 */
public object RootMenuScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "root/menu_screen"

    override val route: String = baseRoute

    /**
     * Sets the enter and exit animation; without this line the style inherited from the spec type
     * would apply.
     */
    override val style: DestinationStyle = HorizontalSlideTransition

    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MenuScreen(navigator = destinationsNavigator)
    }

    /**
     * Returns the object's name instead of the default hash-based text.
     */
    override fun toString(): String = "RootMenuScreenDestination"
}
