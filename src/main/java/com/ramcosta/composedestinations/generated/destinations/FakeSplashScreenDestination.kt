/*
 * An argument-free destination: its route is just its base route, the object itself serves as the
 * Direction, and Content shows FakeSplashScreen with the navigator. It sets no style override, so
 * the style inherited from the spec type applies.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.screens.startup.fakesplash.FakeSplashScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * The P24 start destination.
 */
public object FakeSplashScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "fake_splash_screen"

    override val route: String = baseRoute

    /**
     * Returns the object itself, since with no arguments there is nothing to add to the route.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        FakeSplashScreen(navigator = destinationsNavigator)
    }

    override fun toString(): String = "FakeSplashScreenDestination"
}
