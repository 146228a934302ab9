/*
 * On each Unit emission, it first tells the shared explore-feed view model that login succeeded.
 * It then refreshes the paging items, so the listing reloads from its refresh key, offset 0.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.paging.compose.LazyPagingItems
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LoginSuccessCollector(
    private val exploreFeedSharedViewModel: ExploreFeedSharedViewModel,
    private val lazyPagingItems: LazyPagingItems<ExploreFeedExperienceItemUiModel>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        exploreFeedSharedViewModel.notifyLoginSuccess()
        lazyPagingItems.refresh()
    }
}
