/*
 * Each skeleton lambda is built once when the object initializes. Each getter returns that stored
 * instance, so repeated calls give the same lambda object. The preview lambdas do not draw the
 * skeleton themselves: they hand a sibling content lambda to Surface, so each preview stays tied
 * to its paired content property.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

// Shared composable lambdas showing the listing card skeleton, alone or on the page background.
object `ComposableSingletons$ListingCardXSBookmarkSkeletonKt` {
    private var skeletonContent: @Composable () -> Unit = {
        ListingCardXSBookmarkSkeleton()
    }
    private var secondSkeletonContent: @Composable () -> Unit = {
        ListingCardXSBookmarkSkeleton()
    }
    /**
     * The body reads surfacedSkeletonContent only when the lambda runs, not when it is built, so
     * it can name a property declared further down.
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
    private var secondSurfacedSkeletonPreview: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = secondSurfacedSkeletonContent
        )
    }

    /**
     * This returns the stored lambda rather than a new one.
     */
    fun getSkeletonContent(): @Composable () -> Unit {
        return skeletonContent
    }

    fun getSecondSkeletonContent(): @Composable () -> Unit {
        return secondSkeletonContent
    }

    fun getSurfacedSkeletonPreview(): @Composable () -> Unit {
        return surfacedSkeletonPreview
    }

    fun getSurfacedSkeletonContent(): @Composable () -> Unit {
        return surfacedSkeletonContent
    }

    fun getSecondSurfacedSkeletonContent(): @Composable () -> Unit {
        return secondSurfacedSkeletonContent
    }

    fun getSecondSurfacedSkeletonPreview(): @Composable () -> Unit {
        return secondSurfacedSkeletonPreview
    }
}
