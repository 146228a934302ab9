/*
 * Describes the tracking consent destination, whose only argument is an isFromSplashScreen flag
 * carried as a query parameter. It overrides no style, so it uses whatever DestinationStyle the
 * spec interface supplies. invoke writes the flag into the route, and argsFrom reads it back into
 * TrackingConsentScreenNavArgs from a Bundle or a SavedStateHandle. Content passes only the
 * navigator to TrackingConsentScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.screens.startup.trackingconsent.TrackingConsentScreen
import com.dravirix.moa.walletui.ui.screens.startup.trackingconsent.TrackingConsentScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The tracking consent screen, after the splash or from the menu.
 */
public object RootTrackingConsentScreenDestination : BaseRoute(), TypedDestinationSpec<TrackingConsentScreenNavArgs> {
    override val baseRoute: String = "root/tracking_consent_screen"

    /**
     * As a query parameter, the flag may be missing from an incoming route; in that case the
     * default below applies.
     */
    override val route: String = "$baseRoute?isFromSplashScreen={isFromSplashScreen}"

    /**
     * The name must match the query placeholder and the keys read in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFromSplashScreen") {
                type = booleanNavType
                // Defaulting to false keeps argsFrom from throwing when the parameter is absent.
                defaultValue = false
            },
        )

    @Composable
    override fun DestinationScope<TrackingConsentScreenNavArgs>.Content() {
        TrackingConsentScreen(navigator = destinationsNavigator)
    }

    /**
     * This exception is reached only when neither the route nor the default gave a value.
     */
    override fun argsFrom(bundle: Bundle?): TrackingConsentScreenNavArgs = TrackingConsentScreenNavArgs(
            isFromSplashScreen = booleanNavType.safeGet(bundle, "isFromSplashScreen") ?: throw RuntimeException("'isFromSplashScreen' argument is not mandatory and not nullable but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): TrackingConsentScreenNavArgs = TrackingConsentScreenNavArgs(
            isFromSplashScreen = booleanNavType.get(savedStateHandle, "isFromSplashScreen") ?: throw RuntimeException("'isFromSplashScreen' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * Forwards the stored flag, so restoring from args keeps whether the screen came from the
     * splash screen.
     */
    override fun invoke(navArgs: TrackingConsentScreenNavArgs): Direction = invoke(
        isFromSplashScreen = navArgs.isFromSplashScreen,
    )

    /**
     * Calling invoke() with no argument yields baseRoute, then ?isFromSplashScreen= and the
     * serialized false. The flag is always written, so the query part is never dropped.
     */
    public operator fun invoke(
        isFromSplashScreen: Boolean = false,
    ): Direction = Direction(
        route = baseRoute +
            "?isFromSplashScreen=${booleanNavType.serializeValue(isFromSplashScreen)}"
    )

    override fun toString(): String = "RootTrackingConsentScreenDestination"
}
