/*
 * Wraps a DestinationsNavigator so that both navigate overloads act only while the lifecycle owner
 * is resumed. Otherwise they drop the call silently, with no queue or retry. Back-stack queries,
 * pops, navigateUp and clearBackStack pass straight to the delegate whatever the lifecycle state.
 */
package com.dravirix.moa.walletui.ui.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.RouteOrDirection

/**
 * Safe navigator that will discard navigation when lifecycle is not in the correct state.
 */
internal class SafeNavigator(
    private val delegate: DestinationsNavigator,
    private val lifecycleOwner: LifecycleOwner,
) : DestinationsNavigator {

    override fun clearBackStack(route: RouteOrDirection): Boolean =
        delegate.clearBackStack(route)

    override fun getBackStackEntry(route: RouteOrDirection) =
        delegate.getBackStackEntry(route)

    override fun navigate(direction: Direction, builder: (DestinationsNavOptionsBuilder.() -> Unit)) {
        // RESUMED is the highest lifecycle state, so this check passes only while resumed. A call
        // made while merely STARTED, for example, is discarded.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            delegate.navigate(direction, builder)
        }
    }

    override fun navigate(
        direction: Direction,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            delegate.navigate(direction, navOptions, navigatorExtras)
        }
    }

    override fun navigateUp(): Boolean =
        delegate.navigateUp()

    /**
     * Popping is deliberately not gated, so back navigation still works while the owner is paused.
     */
    override fun popBackStack(): Boolean =
        delegate.popBackStack()

    override fun popBackStack(
        route: RouteOrDirection,
        inclusive: Boolean,
        saveState: Boolean,
    ): Boolean =
        delegate.popBackStack(route, inclusive, saveState)
}
