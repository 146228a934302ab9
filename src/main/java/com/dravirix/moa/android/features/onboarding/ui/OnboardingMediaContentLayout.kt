/*
 * Lays out an onboarding screen as a header above a media slot, choosing one of three
 * arrangements: phone with everything stacked and scrolling, phone with the media centered in the
 * space under the header, or tablet with the media centered in the height the header leaves. The
 * public composable picks the branch and applies only the bottom inset from the given padding
 * values. The centered phone case hands off to a private SubcomposeLayout that measures header and
 * media separately and computes the media offset. The rest of the file is previews that drive the
 * same layout with a placeholder header, placeholder media and an overlaid bottom bar.
 */
package com.dravirix.moa.android.features.onboarding.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/**
 * The caller's modifier gets fillMaxSize and the bottom inset in every branch.
 * phoneMediaTopSpacing and isPhoneMediaCentered only matter on the phone path. The tablet path
 * ignores them.
 */
@Composable
fun OnboardingMediaContentLayout(
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    phoneMediaTopSpacing: Dp = 0.dp,
    isPhoneMediaCentered: Boolean = false,
    header: @Composable ColumnScope.() -> Unit,
    media: @Composable () -> Unit,
) {
    val deviceType = rememberDeviceType()

    // Any device type that compares below Tablet takes a phone arrangement. Tablet and anything
    // ordered after it takes the weighted column.
    if (deviceType < DeviceType.Tablet) {
        if (isPhoneMediaCentered) {
            // No verticalScroll is added here because CenteredScrollableMediaLayout scrolls its
            // own content. A second scroll container around it would nest scrolling in the same
            // direction.
            CenteredScrollableMediaLayout(
                mediaTopSpacing = phoneMediaTopSpacing,
                modifier =
                    modifier
                        .fillMaxSize()
                        .padding(bottom = paddingValues.calculateBottomPadding()),
                header = header,
                media = media,
            )
        } else {
            // verticalScroll comes after the bottom padding, so the scroll viewport ends above the
            // inset and the media can run past the visible height.
            Column(
                modifier =
                    modifier
                        .fillMaxSize()
                        .padding(bottom = paddingValues.calculateBottomPadding())
                        .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                header()

                // A zero or negative spacing adds no spacer, so the media sits directly under the
                // header.
                if (phoneMediaTopSpacing > 0.dp) {
                    Spacer(modifier = Modifier.height(phoneMediaTopSpacing))
                }

                media()
            }
        }
    } else {
        // The tablet column does not scroll. weight(1f) gives the Box all the height the header
        // leaves, and the media is centered within it.
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            header()

            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                media()
            }
        }
    }
}

/**
 * Places the header at the top and the media centered in the remaining viewport height. The media
 * never starts closer than mediaTopSpacing below the header, and the content grows and scrolls
 * when both do not fit.
 */
@Composable
private fun CenteredScrollableMediaLayout(
    mediaTopSpacing: Dp,
    modifier: Modifier = Modifier,
    header: @Composable ColumnScope.() -> Unit,
    media: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val scrollState = rememberScrollState()

    BoxWithConstraints(modifier = modifier) {
        // The viewport height is read here, outside verticalScroll, because constraints inside a
        // vertical scroll have an unbounded max height and could not be used for centering.
        val availableHeight = with(density) { maxHeight.roundToPx() }
        val mediaTopSpacingPx = with(density) { mediaTopSpacing.roundToPx() }

        SubcomposeLayout(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
        ) { constraints ->
            val childConstraints =
                Constraints(
                    minWidth = constraints.maxWidth,
                    maxWidth = constraints.maxWidth,
                    minHeight = 0,
                    maxHeight = Constraints.Infinity,
                )

            // The header is wrapped in a single Column, so subcompose yields exactly one root.
            // That makes first() cover every child the header lambda emits and lets them stack in
            // a ColumnScope.
            val headerPlaceable =
                subcompose(OnboardingMediaContentSlot.HEADER) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        header()
                    }
                }.first().measure(childConstraints)

            // The media uses its own slot key, so it composes separately from the header. The
            // wrapping Box again gives one measurable root.
            val mediaPlaceable =
                subcompose(OnboardingMediaContentSlot.MEDIA) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        media()
                    }
                }.first().measure(childConstraints)

            // Center the media in the space left below the header, but keep at least
            // mediaTopSpacing between header and media; scroll when it does not fit.
            val remainingHeight = (availableHeight - headerPlaceable.height).coerceAtLeast(0)
            // Take a viewport of 800, header 200, media 300 and spacing 24. Remaining space is
            // 600, the centered offset is 200 + 150 = 350 and the minimum is 224, so mediaY is
            // 350. If the media is 700 instead, the centered offset is clamped to 200 + 0 and the
            // minimum 224 wins.
            val mediaY =
                maxOf(
                    headerPlaceable.height + ((remainingHeight - mediaPlaceable.height) / 2).coerceAtLeast(0),
                    headerPlaceable.height + mediaTopSpacingPx,
                )
            // The layout is never shorter than the viewport, which keeps centering stable. In the
            // 700-high media example it is 924, so it scrolls by 124.
            val layoutHeight = maxOf(availableHeight, mediaY + mediaPlaceable.height)

            layout(
                width = constraints.maxWidth,
                height = layoutHeight,
            ) {
                // Both placeables span the full width at x = 0, so placeRelative places them the
                // same in left-to-right and right-to-left layouts.
                headerPlaceable.placeRelative(x = 0, y = 0)
                mediaPlaceable.placeRelative(x = 0, y = mediaY)
            }
        }
    }
}

/**
 * Keys that keep the header and media subcompositions distinct across recompositions.
 */
private enum class OnboardingMediaContentSlot {
    HEADER,
    MEDIA,
}

/**
 * Selects the placeholder media height for each preview.
 */
private enum class PreviewMediaSize {
    PHONE_STACKED,
    PHONE_CENTERED,
    TABLET_LANDSCAPE,
}

@Preview(showBackground = true)
@Composable
private fun Preview_OnboardingMediaContentLayoutPhoneStacked() {
    OnboardingMediaContentLayoutPreview(
        isPhoneMediaCentered = false,
        hasSubtitle = true,
        mediaSize = PreviewMediaSize.PHONE_STACKED,
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview_OnboardingMediaContentLayoutPhoneCentered() {
    OnboardingMediaContentLayoutPreview(
        isPhoneMediaCentered = true,
        hasSubtitle = false,
        mediaSize = PreviewMediaSize.PHONE_CENTERED,
    )
}

/**
 * Landscape tablet spec so that rememberDeviceType takes the tablet path. The media is narrowed to
 * 64% of the width to show the horizontal centering.
 */
@Preview(
    showBackground = true,
    device = "spec:width=1280dp,height=800dp,dpi=240,orientation=landscape",
)
@Composable
private fun Preview_OnboardingMediaContentLayoutTabletLandscape() {
    OnboardingMediaContentLayoutPreview(
        isPhoneMediaCentered = false,
        hasSubtitle = true,
        mediaSize = PreviewMediaSize.TABLET_LANDSCAPE,
        mediaWidthFraction = 0.64f,
    )
}

/**
 * Shared preview scaffold: the layout fills a themed Box, with a fake bottom bar overlaid at the
 * bottom.
 */
@Composable
private fun OnboardingMediaContentLayoutPreview(
    isPhoneMediaCentered: Boolean,
    hasSubtitle: Boolean,
    mediaSize: PreviewMediaSize,
    mediaWidthFraction: Float = 1f,
) {
    EDSAppTheme(
        forceColorScheme = dravirixEncore,
    ) {
        // The same height is passed as the layout's bottom padding and used as the bar height, so
        // the laid-out content ends where the overlaid bar begins.
        val bottomBarHeight = LocalDimens.current.page.padding.xxxl + LocalDimens.current.container.padding.lg

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(LocalColors.current.page.background.primary),
            contentAlignment = Alignment.TopStart,
        ) {
            OnboardingMediaContentLayout(
                paddingValues = PaddingValues(bottom = bottomBarHeight),
                modifier = Modifier.fillMaxSize(),
                phoneMediaTopSpacing = LocalDimens.current.container.padding.xl,
                isPhoneMediaCentered = isPhoneMediaCentered,
                header = {
                    PreviewHeader(hasSubtitle = hasSubtitle)
                },
                media = {
                    PreviewMedia(
                        modifier =
                            Modifier
                                .fillMaxWidth(mediaWidthFraction)
                                .height(previewMediaHeight(mediaSize)),
                    )
                },
            )

            // This is declared after the layout inside the Box, so it draws on top of it, aligned
            // to the bottom.
            PreviewBottomBar(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(bottomBarHeight),
            )
        }
    }
}

/**
 * Heights are sums of theme dimension tokens, so they follow the theme's dimension values instead
 * of fixed dp.
 */
@Composable
private fun previewMediaHeight(mediaSize: PreviewMediaSize): Dp {
    val dimens = LocalDimens.current

    return when (mediaSize) {
        PreviewMediaSize.PHONE_STACKED ->
            dimens.page.padding.xxxxl +
                dimens.page.padding.xxxxl +
                dimens.page.padding.xxxxl +
                dimens.page.padding.xxxxl +
                dimens.container.padding.xl
        PreviewMediaSize.PHONE_CENTERED ->
            dimens.page.padding.xxxxl +
                dimens.page.padding.xxxxl +
                dimens.page.padding.xxxl +
                dimens.container.padding.xl
        PreviewMediaSize.TABLET_LANDSCAPE ->
            dimens.page.padding.xxxxl +
                dimens.page.padding.xxxl +
                dimens.page.padding.lg
    }
}

/**
 * Emits one or two texts without a container of its own. It relies on the caller's ColumnScope to
 * stack the subtitle under the title.
 */
@Composable
private fun PreviewHeader(hasSubtitle: Boolean) {
    EDSAppText(
        text = "NEVER MISS A BEAT",
        style = LocalTextStyles.current.display.emphasize.medium,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalDimens.current.page.padding.xxs),
        color = LocalColors.current.content.primary,
        isHeading = true,
    )

    if (hasSubtitle) {
        EDSAppText(
            text = "Enable notifications to hear when tickets drop.",
            style = LocalTextStyles.current.subtitle.default.medium,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = LocalDimens.current.container.padding.xxs)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
            color = LocalColors.current.content.secondary,
        )
    }
}

@Composable
private fun PreviewMedia(modifier: Modifier = Modifier) {
    // The padding comes before the border and background, so both are drawn inset from the
    // modifier's full width.
    Box(
        modifier =
            modifier
                .padding(horizontal = LocalDimens.current.page.padding.xxs)
                .border(
                    width = LocalDimens.current.container.border.s,
                    color = LocalColors.current.container.border.accent,
                    shape = RoundedCornerShape(LocalDimens.current.container.radius.xl),
                )
                .background(
                    color = LocalColors.current.container.background.secondary,
                    shape = RoundedCornerShape(LocalDimens.current.container.radius.xl),
                ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
                Modifier
                    .size(LocalDimens.current.page.padding.xl + LocalDimens.current.container.padding.xl)
                    .background(
                        color = LocalColors.current.container.background.active,
                        shape = RoundedCornerShape(LocalDimens.current.container.radius.xl),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            EDSAppText(
                text = "Media",
                style = LocalTextStyles.current.label.emphasize.medium,
                textAlign = TextAlign.Center,
                color = LocalColors.current.content.inverted,
            )
        }
    }
}

@Composable
private fun PreviewBottomBar(modifier: Modifier = Modifier) {
    // The vertical padding comes before the background, so the visible button is inset inside the
    // bar height on every side.
    Box(
        modifier =
            modifier
                .padding(
                    horizontal = LocalDimens.current.page.padding.xxs,
                    vertical = LocalDimens.current.container.padding.lg,
                )
                .background(
                    color = LocalColors.current.container.background.active,
                    shape = RoundedCornerShape(LocalDimens.current.container.radius.sm),
                ),
        contentAlignment = Alignment.Center,
    ) {
        EDSAppText(
            text = "Primary button",
            style = LocalTextStyles.current.title.emphasize.xSmall,
            color = LocalColors.current.content.inverted,
        )
    }
}
