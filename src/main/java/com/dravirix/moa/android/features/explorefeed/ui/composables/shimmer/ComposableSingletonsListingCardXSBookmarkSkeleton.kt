package com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

// Shared composable lambdas showing the listing card skeleton, alone or on the page background.
object `ComposableSingletons$ListingCardXSBookmarkSkeletonKt` {
    /**
     * Held in a field so every getter call returns one shared instance rather than a new lambda.
     */
    private var skeletonContent: @Composable () -> Unit = {
        ListingCardXSBookmarkSkeleton()
    }
    private var secondSkeletonContent: @Composable () -> Unit = {
        ListingCardXSBookmarkSkeleton()
    }
    /**
     * The content field is read only when this lambda runs, after the object has finished
     * initializing, so it may be declared below.
     */
    private var surfacedSkeletonPreview: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = surfacedSkeletonContent
        )
    }
    private var surfacedSkeletonContent: @Composable () -> Unit = {
        ListingCardXSBookmarkSkeleton()
    }
    private var secondSurfacedSkeletonContent: @Composable () -> Unit = {
        ListingCardXSBookmarkSkeleton()
    }
    /**
     * Wraps its own content lambda, so the two surfaced previews never share a content instance.
     */
    private var secondSurfacedSkeletonPreview: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = secondSurfacedSkeletonContent
        )
    }

    fun `getLambda$_1231012817$explore_feed`(): @Composable () -> Unit {
        return skeletonContent
    }

    fun `getLambda$_394805019$explore_feed`(): @Composable () -> Unit {
        return secondSkeletonContent
    }

    fun `getLambda$1759013544$explore_feed`(): @Composable () -> Unit {
        return surfacedSkeletonPreview
    }

    fun `getLambda$_644229885$explore_feed`(): @Composable () -> Unit {
        return surfacedSkeletonContent
    }

    fun `getLambda$_903753325$explore_feed`(): @Composable () -> Unit {
        return secondSurfacedSkeletonContent
    }

    fun `getLambda$435179534$explore_feed`(): @Composable () -> Unit {
        return secondSurfacedSkeletonPreview
    }
}
