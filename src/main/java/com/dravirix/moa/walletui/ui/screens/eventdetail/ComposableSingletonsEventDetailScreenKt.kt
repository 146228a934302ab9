/*
 * Keeps the event detail screen's fixed composable lambdas as values of one object, so each lambda
 * is created once and reused on every use instead of being rebuilt. The lambdas are an empty slot,
 * a back-arrow icon, shimmer placeholders for text and ticket rows, vertical spacers for lazy list
 * items, and loading content with a preview. Most sizes and colours are read from theme
 * CompositionLocals when a lambda is composed, so they follow the current theme rather than values
 * fixed here.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.DottedLineDivider
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.valentinilk.shimmer.shimmer

/**
 * Shared composable lambdas of the event detail screen.
 */
@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$EventDetailScreenKt` {
    /**
     * Draws nothing, for composable slots that must be given content but should stay empty.
     */
    internal val emptyContent: @Composable () -> Unit =
        @Composable
        {
        }

    internal val backArrowIcon: @Composable () -> Unit =
        @Composable
        {
            // A null contentDescription gives the icon no spoken label, and the tint is read from
            // the current app colour scheme each time it composes.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = LocalAppColorScheme.current.foreground,
            )
        }

    internal val titleAndTextLinesShimmer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            // Because shimmer comes before padding in the chain, the effect covers the whole
            // column, padding included.
            Column(
                Modifier
                    .shimmer()
                    .fillMaxWidth()
                    .padding(LocalAppSizes.current.default),
            ) {
                VerticalSpacer(spaceDp = LocalAppSizes.current.big)
                // A 20dp bar is followed by two 10dp bars; the last one differs only by its
                // widthFraction of 0.4f against 1f.
                TextShimmerShape(
                    height = 20.dp,
                    widthFraction = 1f,
                )
                VerticalSpacer(spaceDp = 10.dp)
                TextShimmerShape(
                    height = 10.dp,
                    widthFraction = 1f,
                )
                VerticalSpacer(spaceDp = 10.dp)
                TextShimmerShape(
                    height = 10.dp,
                    widthFraction = 0.4f,
                )
            }
        }

    /**
     * The lambda matches the item content of a count-based lazy list but ignores the index, so
     * every row is the same placeholder.
     */
    internal val ticketPlaceholderRow: @Composable LazyItemScope.(Int) -> Unit =
        @Composable
        { _ ->
            Row(
                Modifier
                    .padding(LocalAppSizes.current.default)
                    .shimmer()
                    .background(WalletColors.frenchGrey, LocalAppShapes.current.medium)
                    .clip(LocalAppShapes.current.medium)
                    .fillMaxWidth()
                    .height(100.dp),
            ) {
                // With the row 100dp high, this box makes a square block on the left, and the
                // dotted divider then runs the full row height beside it.
                Box(Modifier.size(100.dp))
                DottedLineDivider(Modifier.fillMaxHeight())
            }
        }

    /**
     * Each spacer is its own value even where two draw the same gap, for example this one and
     * secondHugeSpacer both use the theme's huge size.
     */
    internal val hugeSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.huge)
        }

    internal val defaultSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.default)
        }

    internal val secondHugeSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.huge)
        }

    internal val secondDefaultSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.default)
        }

    internal val thirdDefaultSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.default)
        }

    internal val bigSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.big)
        }

    internal val fourthDefaultSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.default)
        }

    internal val fifthDefaultSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.default)
        }

    internal val largeSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            VerticalSpacer(spaceDp = LocalAppSizes.current.large)
        }

    internal val sixtyDpSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            // Unlike the other spacers, this gap is a fixed 60dp and does not follow
            // LocalAppSizes.
            VerticalSpacer(spaceDp = 60.dp)
        }

    internal val loadingContent: @Composable () -> Unit =
        @Composable
        {
            // onBackClick is a no-op, so back presses here have no effect, and the hint is the
            // literal text given.
            EventLoadingContent(
                modifier =
                    Modifier
                        .background(LocalAppColorScheme.current.background)
                        .fillMaxSize(),
                backButtonHint = "backButtonHint",
                onBackClick = {},
            )
        }

    /**
     * Object properties are set in declaration order, so loadingContent must stay declared above
     * this line or it would still be null when read here.
     */
    internal val loadingContentPreview: @Composable () -> Unit =
        @Composable
        {
            Surface(content = loadingContent)
        }
}
