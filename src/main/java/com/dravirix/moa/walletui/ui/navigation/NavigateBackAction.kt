/*
 * Steps the list-detail pane navigator back one step; the given coroutine scope is not used.
 */
package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import kotlinx.coroutines.CoroutineScope

internal class NavigateBackAction(
    private val paneNavigator: ThreePaneScaffoldNavigator<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        paneNavigator.navigateBack()
    }
}
