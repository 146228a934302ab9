/*
 * Wraps a Jetpack NavOptionsBuilder: both flag properties read and write straight through to it,
 * and popUpTo turns a RouteOrDirection into its route string before delegating.
 */
package com.ramcosta.composedestinations.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import com.ramcosta.composedestinations.spec.RouteOrDirection

@Suppress("unused")
class DestinationsNavOptionsBuilder(
    private val jetpackBuilder: NavOptionsBuilder
) {

    var launchSingleTop: Boolean
        get() = jetpackBuilder.launchSingleTop
        set(value) {
            jetpackBuilder.launchSingleTop = value
        }

    var restoreState: Boolean
        get() = jetpackBuilder.restoreState
        set(value) {
            jetpackBuilder.restoreState = value
        }

    fun popUpTo(route: RouteOrDirection, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        jetpackBuilder.popUpTo(route.route, popUpToBuilder)
    }

    /**
     * Read from the wrapped builder, so it reflects popUpTo calls made through this wrapper.
     */
    val popUpToRoute: String?
        get() = jetpackBuilder.popUpToRoute
}
