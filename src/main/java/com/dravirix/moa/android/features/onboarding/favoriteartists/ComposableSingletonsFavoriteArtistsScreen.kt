package com.dravirix.moa.android.features.onboarding.favoriteartists

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

/**
 * Each lambda is held once in a val, so every use shares one instance.
 */
internal object `ComposableSingletons$FavoriteArtistsScreenKt` {
    internal val `lambda$-1142767148`: @Composable () -> Unit = {
        FavoriteArtistsContentPreview({ }, Modifier.fillMaxSize().encoreGradientBackground())
    }

    internal val `lambda$1710371452`: @Composable () -> Unit = {
        FavoriteArtistsContentPreview({ }, Modifier.fillMaxSize().encoreGradientBackground())
    }

    internal val `lambda$-593189350`: @Composable () -> Unit = {
        FavoriteArtistsContentPreview({ }, Modifier.fillMaxSize().encoreGradientBackground())
    }

    /**
     * A null contentDescription marks the search icon as decorative, so accessibility services
     * skip it.
     */
    internal val `lambda$-561120357`: @Composable () -> Unit = {
        Icon(LocalIcons.current.action.search, contentDescription = null)
    }
}
