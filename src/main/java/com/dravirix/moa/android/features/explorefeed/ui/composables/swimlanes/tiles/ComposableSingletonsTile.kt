/*
 * Keeps two identical composable lambdas, each drawing a Tile with fixed sample text and a no-op
 * click handler.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.tiles

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTile {
    private val tileContent: @Composable (() -> Unit) = {
        Tile(text = "Lorem & Ipsum") {}
    }

    private val secondTileContent: @Composable (() -> Unit) = {
        Tile(text = "Lorem & Ipsum") {}
    }

    /**
     * Each getter returns the same stored lambda instance on every read.
     */
    val tilePreview: @Composable (() -> Unit)
        get() = tileContent

    val secondTilePreview: @Composable (() -> Unit)
        get() = secondTileContent
}
