package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.tiles

import androidx.compose.runtime.Composable

/**
 * Holds two shared Tile lambdas with a sample heading and a no-op click, each created once.
 */
internal object ComposableSingletonsTile {
    private val lambda1209528387: @Composable (() -> Unit) = {
        Tile(heading = "Lorem & Ipsum") {}
    }

    private val lambda497431681: @Composable (() -> Unit) = {
        Tile(heading = "Lorem & Ipsum") {}
    }

    val lambda_1209528387_ExploreFeed: @Composable (() -> Unit)
        get() = lambda1209528387

    val lambda_497431681_ExploreFeed: @Composable (() -> Unit)
        get() = lambda497431681
}
