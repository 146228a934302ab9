/*
 * Holds ready-made composable lambdas for the listing page: a loading screen and an error screen,
 * each filled with fixed sample topic and target text, and skeleton bookmark cards for lazy list
 * items. The loading screen takes its content padding from the nearest LocalDimens provider. The
 * background variant reuses loadingScreen as its Surface content, so changes to it show up in
 * both.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.ListingCardXSBookmarkSkeleton

internal object ComposableSingletonsListingPageScreen {
    /**
     * Inner padding is empty, so the loading layout is drawn without any outer insets.
     */
    internal val loadingScreen: @Composable () -> Unit = {
        ListingPageScreenLoading(
            retainedState = ListingPageUiState.Loading(
                topics = "Personalized Recommendations",
                target = "Based on your profile",
            ),
            innerPadding = androidx.compose.foundation.layout.PaddingValues(),
            contentPadding = LocalDimens.current.page.padding.xxs,
        )
    }

    internal val skeletonItem: @Composable LazyItemScope.() -> Unit =
        @Composable {
            ListingCardXSBookmarkSkeleton()
        }

    /**
     * Ignores the index it receives, so every position shows the same skeleton card; its type fits
     * item slots that pass an index, such as items(count).
     */
    internal val indexedSkeletonItem: @Composable LazyItemScope.(Int) -> Unit =
        @Composable {
            ListingCardXSBookmarkSkeleton()
        }

    /**
     * The retry callback is an empty lambda, so this instance only draws the error layout and
     * retrying does nothing.
     */
    internal val errorScreen: @Composable () -> Unit = {
        ListingPageScreenError(
            errorState =
                ListingPageUiState.Error(
                    message = Translatable.StringResource(key = "key"),
                    topics = "Personalized Recommendations",
                    target = "Based on your profile",
                ),
            innerPadding = androidx.compose.foundation.layout.PaddingValues(),
            onRetry = {},
        )
    }

    /**
     * Paints the page's primary background colour from LocalColors behind the loading screen.
     */
    internal val loadingScreenOnPageBackground: @Composable () -> Unit =
        @Composable {
            Surface(
                color = LocalColors.current.page.background.primary,
                content = loadingScreen,
            )
        }
}
