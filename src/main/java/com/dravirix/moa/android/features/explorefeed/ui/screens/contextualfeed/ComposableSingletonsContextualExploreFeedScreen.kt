/*
 * Holds three reusable composable lambdas in one object, so each is created once rather than
 * rebuilt on every recomposition. The loading and error lambdas stack a back button over a feed
 * body in a full-size column. The button's padding comes from swimgroupPadding for the current
 * device type. The skeleton lambda draws one placeholder row for a lazy list.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.SwimGroupSkeleton
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding

internal object ComposableSingletonsContextualExploreFeedScreen {
    @JvmField
    val loadingContent: @Composable () -> Unit = {
        val padding = swimgroupPadding(rememberDeviceType())
        Column(modifier = Modifier.fillMaxSize()) {
            // The click handler is an empty lambda, so the button here only takes up layout space.
            BackButton(onClick = { }, modifier = Modifier.padding(padding))
            ContextualExploreFeedLoading()
        }
    }
    @JvmField
    val errorContent: @Composable () -> Unit = {
        val padding = swimgroupPadding(rememberDeviceType())
        Column(modifier = Modifier.fillMaxSize()) {
            BackButton(onClick = { }, modifier = Modifier.padding(padding))
            // The retry callback passed to the error body is also an empty lambda.
            ContextualExploreFeedError({ })
        }
    }
    /**
     * The item index is ignored, so every skeleton row is the same placeholder followed by an xxl
     * gap from the current dimension tokens.
     */
    @JvmField
    val skeletonItemContent: @Composable (LazyItemScope.(Int) -> Unit) = {
        SwimGroupSkeleton()
        VerticalSpacer(LocalDimens.current.container.gap.xxl)
    }
}
