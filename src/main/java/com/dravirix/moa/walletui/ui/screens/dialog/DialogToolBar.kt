/*
 * Builds the header row shown at the top of dialogs. It puts an optional title on the left and, on
 * the right, a close control that calls onDismiss when tapped: a text button, a round X icon, or
 * nothing at all. Spacing, colors and fonts are read from the app theme's composition locals, so
 * the row must be drawn inside the app theme. The four previews wrap it in DynamicWalletAppTheme
 * to provide them.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * Setting showNoCloseAndXButton to false hides the whole right side, and showClose is only read
 * when it is true. A null or blank title draws no text.
 */
@Composable
fun DialogToolBar(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    showClose: Boolean = false,
    showNoCloseAndXButton: Boolean = true,
) {
    // The row has top and side padding but no bottom padding. Unweighted children are measured
    // first, and the leftover width is split among weighted children in proportion to their
    // weights.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = LocalAppSizes.current.large, start = LocalAppSizes
                    .current.default, end = LocalAppSizes.current.default
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Whitespace-only titles count as missing, and isNullOrBlank lets title smart-cast to
        // String inside the branch.
        if (!title.isNullOrBlank()) {
            // With the X icon, the weights are 1, 0.01 and 1, so the title gets 1/2.01, about 50%
            // of the free width. With the text button, which has no weight, the title gets 1/1.01,
            // about 99% of what the button leaves.
            WalletText(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = LocalAppSizes.current.mini),
                color = LocalAppColorScheme.current.typo,
                style = LocalAppTypography.current.h1,
            )
        } else {
            // Without a title, the weights are 0.01, 0.01 and 1, so the icon column takes about
            // 98% of the width.
            Spacer(modifier = Modifier.weight(0.01f))
        }
        // This spacer is always present and keeps a small weighted gap before the close control.
        Spacer(modifier = Modifier.weight(0.01f))
        if (showNoCloseAndXButton) {
            // showClose renders a text button, otherwise a round X icon is shown
            if (showClose) {
                // This column has no weight, so it is only as wide as the close text.
                Column(modifier = Modifier.padding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    WalletText(
                        text = rememberLocalizedTextRes(textRes = WalletTextRes.button_close),
                        style = LocalAppTypography.current.bodyMedium,
                        color = LocalAppColorScheme.current.typo,
                        modifier = Modifier
                            .padding(top = LocalAppSizes.current.mini, end = LocalAppSizes.current.mini)
                            .clickable {
                                // The padding comes before clickable, so the tap area covers the
                                // text but not its padding.
                                onDismiss()
                            },
                    )
                }
            } else {
                // The column takes a weighted share of the width and aligns its content to the
                // End, which pins the icon to the right edge.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    // The border is drawn before the clip, and the background is drawn after it.
                    // The result is a filled circle with a 1dp outline.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = LocalAppSizes.current.small
                            )
                            .border(
                                width = 1.dp,
                                color = LocalAppColorScheme.current.typo,
                                shape = CircleShape
                            )
                            .clip(CircleShape)
                            .background(color = LocalAppColorScheme.current.cardBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        val iconResourceMapper = rememberIconResourceMapper()
                        // The same localized string serves as the image description and the click
                        // label for accessibility services. Clipping before clickable keeps the
                        // tap area inside the circle.
                        Image(
                            painter = iconResourceMapper.painterResourceFromEnum(IconResourceEnum.CLOSE),
                            contentDescription = rememberLocalizedTextRes(textRes = WalletTextRes.a11y_close),
                            colorFilter = ColorFilter.tint(color = LocalAppColorScheme.current.typo),
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable(
                                    onClickLabel = rememberLocalizedTextRes(textRes = WalletTextRes.a11y_close),
                                    onClick = {
                                        onDismiss()
                                    },
                                ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * This preview has no title, so the spacers and the icon column fill the row.
 */
@Composable
@Preview
fun DialogToolBarPreview_noTitle() {

    DynamicWalletAppTheme {
        DialogToolBar(
            title = null,
            showClose = false,
            onDismiss = {},
        )
    }
}

/**
 * This preview shows a title with the round X icon.
 */
@Composable
@Preview
fun DialogToolBarPreview() {
    DynamicWalletAppTheme {
        DialogToolBar(
            title = "Dialog title",
            showNoCloseAndXButton = true,
            showClose = false,
            onDismiss = {},
        )
    }
}

/**
 * This preview shows a title with the text close button.
 */
@Composable
@Preview
fun DialogToolBarClosePreview() {
    DynamicWalletAppTheme {
        DialogToolBar(
            title = "Dialog title",
            showClose = true,
            onDismiss = {},
        )
    }
}

/**
 * Since showNoCloseAndXButton keeps its default of true, this preview also shows the X icon.
 */
@Composable
@Preview
fun DialogToolBarNoClosePreview() {
    DynamicWalletAppTheme {
        DialogToolBar(
            title = "Dialog title",
            showClose = false,
            onDismiss = {},
        )
    }
}
