/*
 * Holds fixed composable lambdas for the listing page scaffold: an error view offset by the
 * scaffold's top padding, and a scaffold in its Data state with set title and subtitle text that
 * renders that error view as content.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.ListingPageUiState

// Composable lambdas shared by the listing page scaffold.
object ComposableSingletonsListingPageScaffoldKt {
    /**
     * Uses only the top of the inner padding, so the view sits below the top bar; retry does
     * nothing.
     */
    internal val listingPageContentLambda: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        ExploreFeedError(
            onRetry = {},
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
        )
    }

    /**
     * The back button is shown and loading is off, but back clicks are ignored.
     */
    internal val listingPageScaffoldLambda: @Composable () -> Unit = {
        ListingPageScaffold(
            state = ListingPageUiState.Data(
                titleText = "Your personal recommendations",
                subtitleText = "Based on your preferences and purchases."
            ),
            onBackClick = {},
            isLoading = false,
            showBackButton = true,
            content = listingPageContentLambda
        )
    }
}
