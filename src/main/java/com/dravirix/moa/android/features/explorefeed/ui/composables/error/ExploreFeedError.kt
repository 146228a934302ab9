/*
 * Renders a full-screen, centered error state for the explore feed: a title, a description and a
 * primary button that calls the caller's retry callback. The device type is read once and drives
 * two things: the horizontal padding of the whole column and, together with orientation, how much
 * of the width the button fills. The preview functions show the composable with a no-op callback.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.helpers.isLandscape
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding

/**
 * Width fractions for the retry button. BASE_FRACTION lets the button span the full padded width.
 */
private const val BASE_FRACTION = 1.0f
private const val FRACTION_LANDSCAPE = 0.3f
private const val FRACTION_PORTRAIT = 0.5f

/**
 * Error state composable that provides retry functionality.
 *
 * Displays an error message with a styled button that invokes the retry callback.
 *
 * Device specific considerations:
 * - Devices smaller than tablet: full width.
 * - Tablets: width adapts to orientation ([FRACTION_PORTRAIT] in portrait, [FRACTION_LANDSCAPE] in landscape).
 *
 * @param onRetry Callback invoked when the retry button is clicked
 * @param modifier Modifier to be applied to the root Column
 */
@Composable
fun ExploreFeedError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val deviceType = rememberDeviceType()
    // Only Tablet and LargeTablet narrow the button, and every other device type falls to
    // BASE_FRACTION. For example, with 1000 px left after padding, a tablet's button is 300 px
    // wide in landscape (0.3) and 500 px wide in portrait (0.5).
    val widthFraction = when (deviceType) {
        DeviceType.LargeTablet, DeviceType.Tablet ->
            if (isLandscape()) {
                FRACTION_LANDSCAPE
            } else {
                FRACTION_PORTRAIT
            }

        else ->
            BASE_FRACTION
    }

    // The caller's modifier comes first, so fillMaxSize, background and padding are added after
    // it. The padding shrinks the width the children measure against, so the button's fraction is
    // taken of the padded width, not the screen width.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalColors.current.page.background.primary)
            .padding(horizontal = swimgroupPadding(deviceType)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and the description are each limited to one line by maxLines = 1.
        EDSAppText(
            style = LocalTextStyles.current.title.default.xSmall,
            text = rememberLocalizedTextRes(TextRes.ExploreFeed.ERROR_TITLE),
            maxLines = 1,
            color = LocalColors.current.content.primary,
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(height = LocalDimens.current.container.gap.xxxs)
        EDSAppText(
            style = LocalTextStyles.current.paragraph.default.medium,
            text = rememberLocalizedTextRes(TextRes.ExploreFeed.ERROR_DESCRIPTION),
            maxLines = 1,
            color = LocalColors.current.content.secondary,
            textAlign = TextAlign.Center,
        )
        // The xxl gap sets the button well apart from the text, while the xxxs gap above keeps the
        // title and description close together.
        VerticalSpacer(height = LocalDimens.current.container.gap.xxl)
        // The button gets a fresh Modifier, so the caller's modifier affects only the root Column.
        // onRetry is passed through unchanged, so each click invokes it directly.
        EDSAppSquareButton(
            hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
            text = rememberLocalizedTextRes(TextRes.ExploreFeed.ERROR_BUTTON_TITLE),
            onClick = onRetry,
            modifier = Modifier
                .fillMaxWidth(widthFraction),
        )
    }
}

/**
 * These three previews differ only in theme: the default, dravirixEncore and fnacEncore.
 */
@Preview
@Composable
@ScreenshotTest
fun ExploreFeedError_Preview() {
    EDSAppTheme {
        ExploreFeedError(onRetry = {})
    }
}

@Preview
@Composable
@ScreenshotTest
fun ExploreFeedError_Preview_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        ExploreFeedError(onRetry = {})
    }
}

@Preview
@Composable
@ScreenshotTest
fun ExploreFeedError_Preview_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        ExploreFeedError(onRetry = {})
    }
}

/**
 * Unlike the previews above, this one has no EDSAppTheme wrapper and no ScreenshotTest annotation.
 * LocalColors, LocalDimens and LocalTextStyles therefore resolve to the values provided outside
 * that theme.
 */
@Preview
@Composable
fun ExploreFeedError_Preview_ScreenSizes() {
    ExploreFeedError(onRetry = {})
}
