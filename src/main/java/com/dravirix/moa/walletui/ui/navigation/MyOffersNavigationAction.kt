/*
 * Opens the resale offers screen in the navigation graph chosen when the action is built.
 * isDetailGraphActive is captured as a plain Boolean, so invoke uses the value from construction
 * time, not the layout at call time.
 */
package com.dravirix.moa.walletui.ui.navigation

import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleMyOffersScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleMyOffersScreenDestination
import com.ramcosta.composedestinations.utils.toDestinationsNavigator

/**
 * Opens the resale offers screen in the detail pane when it is active, otherwise in the primary graph.
 */
internal class MyOffersNavigationAction(
    private val isDetailGraphActive: Boolean,
    private val detailNavController: NavHostController,
    private val primaryNavController: NavHostController,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (isDetailGraphActive) {
            // Each controller is wrapped on every call so the generated destination types can be
            // navigated to.
            detailNavController.toDestinationsNavigator()
                .navigate(DetailPaneResaleMyOffersScreenDestination())
        } else {
            primaryNavController.toDestinationsNavigator()
                .navigate(ResaleMyOffersScreenDestination())
        }
    }
}
