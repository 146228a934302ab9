package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * Each val is built once and shared, so every use gets the same lambda instance.
 */
internal object `ComposableSingletons$SwimGroupGradientDarkBlueKt` {
    // Preview content rendering the group with dummy swim lanes and no-op click handlers
    internal val `lambda$471739569`: @Composable () -> Unit = {
        SwimGroupGradientDarkBlue(
            items = ExploreFeedPreviewDataProvider.provideDummySwimLanesGradientDarkBlue(),
            onItemClick = { eventId, _, _ -> },
            onTagClick = { eventId, _, _ -> }
        )
        Unit
    }
    /**
     * Identical to the lambda above, and both click handlers ignore their arguments, so taps do
     * nothing here.
     */
    internal val `lambda$142690171`: @Composable () -> Unit = {
        SwimGroupGradientDarkBlue(
            items = ExploreFeedPreviewDataProvider.provideDummySwimLanesGradientDarkBlue(),
            onItemClick = { eventId, _, _ -> },
            onTagClick = { eventId, _, _ -> }
        )
        Unit
    }
    /**
     * Third identical copy; keep its content in step with the two above.
     */
    internal val `lambda$-1695939119`: @Composable () -> Unit = {
        SwimGroupGradientDarkBlue(
            items = ExploreFeedPreviewDataProvider.provideDummySwimLanesGradientDarkBlue(),
            onItemClick = { eventId, _, _ -> },
            onTagClick = { eventId, _, _ -> }
        )
        Unit
    }
}
