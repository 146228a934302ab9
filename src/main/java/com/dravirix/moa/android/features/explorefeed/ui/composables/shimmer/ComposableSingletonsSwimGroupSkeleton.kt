/*
 * SwimGroupSkeleton is drawn inside a Surface filled with the theme's primary page background.
 * Each preview lambda passes its own content lambda to Surface through the content parameter. The
 * getters return these stored lambdas as they are, so repeated calls yield the same lambda
 * objects.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

// Shared composable lambdas showing the swim group skeleton on the page background.
object `ComposableSingletons$SwimGroupSkeletonKt` {
    private var secondSurfacedSkeletonContent: @Composable () -> Unit = {
        SwimGroupSkeleton()
    }
    /**
     * The content property is read only when this lambda runs, so the order in which the two
     * properties are declared does not affect what is drawn.
     */
    private var secondSurfacedSkeletonPreview: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = secondSurfacedSkeletonContent
        )
    }
    private var surfacedSkeletonContent: @Composable () -> Unit = {
        SwimGroupSkeleton()
    }
    private var surfacedSkeletonPreview: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = surfacedSkeletonContent
        )
    }

    fun getSecondSurfacedSkeletonContent(): @Composable () -> Unit {
        return secondSurfacedSkeletonContent
    }

    fun getSecondSurfacedSkeletonPreview(): @Composable () -> Unit {
        return secondSurfacedSkeletonPreview
    }

    fun getSurfacedSkeletonContent(): @Composable () -> Unit {
        return surfacedSkeletonContent
    }

    fun getSurfacedSkeletonPreview(): @Composable () -> Unit {
        return surfacedSkeletonPreview
    }
}
