/*
 * Renders a full-width offline banner that grows from zero height while the device is offline and
 * shrinks back to zero once the connection returns. Its target height is derived from the status
 * bar height, and its icon-and-label row is pinned to the bottom edge. animateDpAsState
 * interpolates toward each new target over 500 ms. The row is composed only while the interpolated
 * height is above zero. Two previews show the offline state under the default and the Encore color
 * schemes.
 */
package com.dravirix.moa.android.core.ui.composables.error

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.insets.rememberStatusBarHeightDp
import com.dravirix.moa.android.core.ui.composables.spacer.HorizontalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Displays a banner when the device has no internet connection.
 * Shows a cloud-offline icon alongside the localized offline label.
 * The banner height animates in/out and is derived from the status bar height.
 *
 * @param hasInternetConnection When true the banner collapses to zero height.
 * @param modifier Optional modifier.
 */
@Composable
fun OfflineBanner(
    hasInternetConnection: Boolean,
    modifier: Modifier = Modifier,
) {
    val statusBarHeightDp = rememberStatusBarHeightDp()
    // A change of target mid-animation continues from the current height rather than restarting,
    // so toggling connectivity quickly never jumps.
    val animatedBannerHeight by animateDpAsState(
        targetValue =
            if (hasInternetConnection) {
                0.dp
            } else if (statusBarHeightDp > 50.dp) {
                // Above 50.dp the doubled height is used alone, for example 60.dp gives 120.dp; at
                // or below it the lg padding is added, so 24.dp gives 48.dp plus that padding.
                statusBarHeightDp * 2
            } else {
                (statusBarHeightDp * 2) + LocalDimens.current.container.padding.lg
            },
        animationSpec = tween(durationMillis = 500),
    )
    // BottomCenter alignment keeps the row at the lower edge while the height animates.
    Box(
        modifier
            .fillMaxWidth()
            .background(
                color = LocalColors.current.page.background.scrimPrimary,
            ).height(animatedBannerHeight),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Checks the animated value, not hasInternetConnection, so the row stays visible during
        // the collapse and is removed only once the height reaches zero.
        if (animatedBannerHeight > 0.dp) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = LocalDimens.current.container.padding.xxs,
                        ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription leaves the meaning to the text that follows for
                // accessibility services.
                Icon(
                    imageVector = Icons.Default.CloudOff,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = LocalColors.current.input.content.error,
                )
                HorizontalSpacer(LocalDimens.current.container.gap.xs)
                // The label is limited to one line and ellipsized so it cannot push the row taller
                // than the banner.
                EDSAppText(
                    style = LocalTextStyles.current.label.default.large,
                    text = rememberLocalizedTextRes(TextRes.Other.DEVICE_OFFLINE_LABEL),
                    maxLines = 1,
                    color = LocalColors.current.content.inverted,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Preview
@Composable
private fun OfflineBannerPreview() {
    EDSAppTheme {
        OfflineBanner(hasInternetConnection = false)
    }
}

@Preview
@Composable
private fun OfflineBannerPreview_Encore() {
    // Only the color scheme differs from the first preview.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        OfflineBanner(hasInternetConnection = false)
    }
}
