// Stand-in for compose-destinations' bottom-sheet module (not served): the destination style that shows a destination in the bottom sheet of the material-navigation stand-in.
package com.ramcosta.composedestinations.bottomsheet.spec

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.navigation.bottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCalls
import com.ramcosta.composedestinations.manualcomposablecalls.allDeepLinks
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.BottomSheetDestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeImpl
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/** Needs a BottomSheetNavigator (rememberBottomSheetNavigator) added to the NavHostController. */
object DestinationStyleBottomSheet : DestinationStyle() {
    override fun <T> NavGraphBuilder.addComposable(
        destination: TypedDestinationSpec<T>,
        navController: NavHostController,
        dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
        manualComposableCalls: ManualComposableCalls,
    ) {
        @Suppress("UNCHECKED_CAST")
        val contentLambda = manualComposableCalls[destination.route] as? DestinationLambda<T>
        bottomSheet(
            route = destination.route,
            arguments = destination.arguments,
            deepLinks = destination.allDeepLinks(manualComposableCalls),
        ) { entry ->
            val columnScope = this
            val scope = remember(entry) {
                BottomSheetScope(destination, entry, navController, columnScope, dependenciesContainerBuilder)
            }
            if (contentLambda == null) {
                with(destination) { scope.Content() }
            } else {
                contentLambda(scope)
            }
        }
    }

    private class BottomSheetScope<T>(
        override val destination: TypedDestinationSpec<T>,
        override val navBackStackEntry: NavBackStackEntry,
        override val navController: NavController,
        columnScope: ColumnScope,
        override val dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
    ) : DestinationScopeImpl<T>(), BottomSheetDestinationScope<T>, ColumnScope by columnScope
}
