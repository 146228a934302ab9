/*
 * Holds three stored composable lambdas that each render SwimGroupGradientDarkBlue with dummy
 * gradient dark blue swim lanes and click callbacks that do nothing. Each lambda calls the
 * provider for its items every time it runs.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * The object is internal, so these lambdas are visible only within the module, and all three are
 * created once, when the object is first used.
 */
internal object `ComposableSingletons$SwimGroupGradientDarkBlueKt` {
    // Preview content rendering the group with dummy swim lanes and no-op click handlers
    internal val swimGroup: @Composable () -> Unit = {
        SwimGroupGradientDarkBlue(
            items = ExploreFeedPreviewDataProvider.provideDummySwimLanesGradientDarkBlue(),
            onItemClick = { eventId, _, _ -> },
            onTagClick = { eventId, _, _ -> }
        )
        Unit
    }
    /**
     * Same as swimGroup: both callbacks take three arguments and ignore them, including eventId,
     * which is named but never read.
     */
    internal val secondSwimGroup: @Composable () -> Unit = {
        SwimGroupGradientDarkBlue(
            items = ExploreFeedPreviewDataProvider.provideDummySwimLanesGradientDarkBlue(),
            onItemClick = { eventId, _, _ -> },
            onTagClick = { eventId, _, _ -> }
        )
        Unit
    }
    /**
     * Identical to the other two, and it does not share a list with swimGroup or secondSwimGroup.
     */
    internal val thirdSwimGroup: @Composable () -> Unit = {
        SwimGroupGradientDarkBlue(
            items = ExploreFeedPreviewDataProvider.provideDummySwimLanesGradientDarkBlue(),
            onItemClick = { eventId, _, _ -> },
            onTagClick = { eventId, _, _ -> }
        )
        Unit
    }
}
