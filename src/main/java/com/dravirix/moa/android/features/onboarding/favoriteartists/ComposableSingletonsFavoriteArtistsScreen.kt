/*
 * Keeps four composable lambdas as properties of one object, so each is created once, when the
 * object is first used, and reused after that. Three of them draw FavoriteArtistsContentPreview at
 * full size over the gradient background. The fourth draws the search icon from the current
 * LocalIcons theme.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

internal object `ComposableSingletons$FavoriteArtistsScreenKt` {
    /**
     * The empty lambda fills the preview's first parameter, so that callback does nothing in these
     * previews.
     */
    internal val contentPreview: @Composable () -> Unit = {
        FavoriteArtistsContentPreview({ }, Modifier.fillMaxSize().encoreGradientBackground())
    }

    internal val secondContentPreview: @Composable () -> Unit = {
        FavoriteArtistsContentPreview({ }, Modifier.fillMaxSize().encoreGradientBackground())
    }

    internal val thirdContentPreview: @Composable () -> Unit = {
        FavoriteArtistsContentPreview({ }, Modifier.fillMaxSize().encoreGradientBackground())
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(LocalIcons.current.action.search, contentDescription = null)
    }
}
