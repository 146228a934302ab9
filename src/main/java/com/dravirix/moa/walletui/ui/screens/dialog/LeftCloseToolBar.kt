/*
 * A Compose top app bar with a close button on the left and a one-line heading title, followed by
 * three previews. The caller's onDismiss is reached in two ways: from a normal tap on the
 * IconButton, and from the accessibility click action that replaces the button's semantics.
 * Colours, sizes and typography come from the app's composition locals, so the bar needs one of
 * the app's themes around it. The previews wrap it in DynamicWalletAppTheme with a transparent
 * background.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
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
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle

/**
 * The title is shifted left by the small size, which pulls it closer to the padded close button.
 * With iconResource set to null the IconButton is still laid out, still clickable and still
 * announced; it just draws nothing. A zero elevation means no shadow, and displayCutoutPadding
 * keeps the bar clear of a display cutout.
 */
@Composable
fun LeftCloseTopAppBar(
    title: AnnotatedString,
    onDismiss: () -> Unit,
    closeButtonHint: String? = rememberLocalizedTextRes(WalletTextRes.a11y_close),
    color: Color = LocalAppColorScheme.current.actionBackground,
    iconResource: IconResourceEnum? = IconResourceEnum.CLOSE
) = TopAppBar(
    title = {
        WalletText(
            text = title,
            modifier = Modifier
                .offset(x = -LocalAppSizes.current.small)
                .semantics { heading() },
            style = LocalAppTypography.current.bodyMedium,
            color = LocalAppColorScheme.current.foreground,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    },
    modifier = Modifier.displayCutoutPadding(),
    navigationIcon = {
        IconButton(
            onClick = { onDismiss() },
            modifier = Modifier
                .padding(start = LocalAppSizes.current.small)
                // Expose the close button to accessibility services as a single labelled button
                .clearAndSetSemantics {
                    // clearAndSetSemantics removes the IconButton's own click semantics along with
                    // its children's, so the role and click action must be declared again here.
                    // Without them, accessibility services would see no actionable button.
                    role = Role.Button
                    // closeButtonHint becomes the spoken label for the action; by default it is
                    // the localized close text.
                    onClick(label = closeButtonHint) {
                        onDismiss()
                        // Returning true reports the action as handled.
                        return@onClick true
                    }
                }
        ) {
            // When isMOA() is true the icon uses actionForeground. Otherwise it uses the ambient
            // content colour at the ambient alpha, which is the tint a Material Icon would pick by
            // default.
            if (iconResource != null) Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(iconResource),
                contentDescription = null,
                tint = if (LocalAppUIFeatureToggle.current.isMOA()) LocalAppColorScheme.current.actionForeground else LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            )
        }
    },
    backgroundColor = color,
    contentColor = LocalAppColorScheme.current.foreground,
    elevation = 0.dp
)


/**
 * Renders the default close icon across several devices and font scales. A transparent colour lets
 * the preview surface show through the bar.
 */
@Preview(name = "LeftCloseToolBar Light")
@Preview(name = "LeftCloseToolBar Light - Pixel 3A", device = Devices.PIXEL_3A)
@Preview(name = "LeftCloseToolBar Light - Pixel 6+", device = Devices.PIXEL_6A)
@Preview(name = "LeftCloseToolBar Light - Tablet", device = Devices.PIXEL_TABLET)
@Preview(name = "LeftCloseToolBar Light - Foldable", device = Devices.PIXEL_FOLD)
@Preview(name = "LeftCloseToolBar Light - Cutout", device = Devices.PIXEL_4A)
@PreviewFontScale
@Composable
fun LeftCloseToolBarPreview_P24() = DynamicWalletAppTheme {
    LeftCloseTopAppBar(
        title = AnnotatedString("Preview Title P24"),
        onDismiss = {},
        color = Color.Transparent
    )
}

/**
 * Passes a null iconResource to show the bar with an empty, but still clickable, close button
 * under DynamicWalletAppTheme(true).
 */
@Preview(name = "ToolBar - MOA", showBackground = true, backgroundColor = 0x0e0e0e)
@PreviewFontScale
@Composable
fun LeftCloseToolBar_MOA_Preview() = DynamicWalletAppTheme(true) {
    LeftCloseTopAppBar(
        title = AnnotatedString("Preview Title"),
        onDismiss = {},
        iconResource = null,
        color = Color.Transparent
    )
}

/**
 * The same theme as the previous preview, but keeping the default CLOSE icon so the isMOA() tint
 * branch can be seen.
 */
@Preview(name = "ToolBar - MOA - Icon", showBackground = true, backgroundColor = 0x0e0e0e)
@PreviewFontScale
@Composable
fun LeftCloseToolBar_MOA_Icon_Preview() = DynamicWalletAppTheme(true) {
    LeftCloseTopAppBar(
        title = AnnotatedString("Preview Title"),
        onDismiss = {},
        color = Color.Transparent
    )
}
