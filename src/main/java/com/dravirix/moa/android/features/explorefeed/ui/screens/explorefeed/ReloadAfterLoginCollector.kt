/*
 * Reloads the explore feed after a login when the edit module is enabled, reloading the view model
 * and the paged swim groups before consuming the shared refresh-after-login flag.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.paging.compose.LazyPagingItems

import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadAfterLoginCollector(
    private val viewModel: ExploreFeedViewModel,
    private val lazyPagingItems: LazyPagingItems<SwimGroupState>,
    private val exploreFeedSharedViewModel: ExploreFeedSharedViewModel,
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (refreshAfterLogin, isEditModuleEnabled) = value
        // When the edit module is disabled, the flag is left unconsumed, so it stays pending for a
        // later emission.
        if (refreshAfterLogin && isEditModuleEnabled) {
            viewModel.reload()
            lazyPagingItems.refresh()
            exploreFeedSharedViewModel.consumeRefreshAfterLogin()
        }
    }
}
