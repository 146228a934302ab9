/*
 * Opens the login screen with a vertical slide. invoke always writes the flag into the query part,
 * and argsFrom reads it back by name from a Bundle or a SavedStateHandle. Content passes the
 * resulting LoginNavArgs to LoginScreen together with the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.VerticalSlideTransition
import com.dravirix.moa.walletui.ui.screens.login.LoginNavArgs
import com.dravirix.moa.walletui.ui.screens.login.LoginScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The login screen; the argument is an optional query parameter that defaults to false.
 */
public object RootLoginScreenDestination : BaseRoute(), TypedDestinationSpec<LoginNavArgs> {
    override val baseRoute: String = "root/login_screen"

    /**
     * There are no path segments: the whole argument part follows '?', so root/login_screen on its
     * own also matches.
     */
    override val route: String = "$baseRoute?setAppStartupToFinishOnCancel={setAppStartupToFinishOnCancel}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("setAppStartupToFinishOnCancel") {
                type = booleanNavType
                // Lets false stand in when the query parameter is absent, so argsFrom does not
                // throw in that case.
                defaultValue = false
            },
        )

    override val style: DestinationStyle = VerticalSlideTransition

    @Composable
    override fun DestinationScope<LoginNavArgs>.Content() {
        LoginScreen(navigator = destinationsNavigator, navArgs = navArgs)
    }

    /**
     * The throw is reached only if the key is absent even after default handling; its message
     * states that the flag is optional but not nullable.
     */
    override fun argsFrom(bundle: Bundle?): LoginNavArgs = LoginNavArgs(
            setAppStartupToFinishOnCancel = booleanNavType.safeGet(bundle, "setAppStartupToFinishOnCancel") ?: throw RuntimeException("'setAppStartupToFinishOnCancel' argument is not mandatory and not nullable but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): LoginNavArgs = LoginNavArgs(
            setAppStartupToFinishOnCancel = booleanNavType.get(savedStateHandle, "setAppStartupToFinishOnCancel") ?: throw RuntimeException("'setAppStartupToFinishOnCancel' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * Passes the flag through unchanged, so args read from one entry recreate that entry's route.
     */
    override fun invoke(navArgs: LoginNavArgs): Direction = invoke(
        setAppStartupToFinishOnCancel = navArgs.setAppStartupToFinishOnCancel,
    )

    /**
     * invoke() gives root/login_screen?setAppStartupToFinishOnCancel=false, and invoke(true) gives
     * the same route ending in true.
     */
    public operator fun invoke(
        setAppStartupToFinishOnCancel: Boolean = false,
    ): Direction = Direction(
        route = baseRoute +
            "?setAppStartupToFinishOnCancel=${booleanNavType.serializeValue(setAppStartupToFinishOnCancel)}"
    )

    override fun toString(): String = "RootLoginScreenDestination"
}
