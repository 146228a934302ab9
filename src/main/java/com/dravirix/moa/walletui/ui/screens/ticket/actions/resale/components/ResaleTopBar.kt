/*
 * Draws the resale flow's top bar: a full-width row with a close button and, only when a back
 * callback is given, a back button before it. The close label is localized, while the back label
 * is a fixed string, and both icons are resolved from the shared icon mapper. The private previews
 * all go through one container that wraps the bar in the wallet theme and can apply the Encore
 * color scheme, so each preview differs only in its two flags.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.theme.EDSAppForceColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme

/**
 * Whether onBackClick is null decides two things together: if the back button is shown, and how
 * the row arranges its children.
 */
@Composable
fun EDSResaleTopBar(onCloseDialog: () -> Unit, onBackClick: (() -> Unit)? = null) {
    val closeLabel = rememberLocalizedTextRes(WalletTextRes.button_cancel)
    val backLabel = "Back"

    // The icon mapper is fetched once per painter, and each call turns one icon enum into a
    // painter.
    val closeButtonPainter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CLOSE)
    val backButtonPainter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.ARROW_OUT_BLACK)

    // The two padding modifiers stack, so the top inset is the page xxs padding plus the container
    // xxs padding, while the other sides get only the page padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalDimens.current.page.padding.xxs,
                vertical = LocalDimens.current.page.padding.xxs
            )
            .padding(top = LocalDimens.current.container.padding.xxs),
        horizontalArrangement = if (onBackClick != null) Arrangement.SpaceBetween else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because this button comes first, SpaceBetween places it at the start and the close
        // button at the end. With no back button, End keeps the lone close button on the right.
        if (onBackClick != null) {
            EDSAppMonoIconButton(
                EDSAppMonoIconButtonHierarchy.PRIMARY,
                icon = backButtonPainter,
                onClick = onBackClick,
                contentDescription = backLabel,
            )
        }
        EDSAppMonoIconButton(
            EDSAppMonoIconButtonHierarchy.PRIMARY,
            icon = closeButtonPainter,
            onClick = onCloseDialog,
            contentDescription = closeLabel,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSResaleTopBar_CloseOnly_Light() {
    EDSResaleTopBarPreviewContainer(forceEncoreColors = false, showBack = false)
}

@Preview
@Composable
private fun Preview_EDSResaleTopBar_CloseOnly_Dark() {
    EDSResaleTopBarPreviewContainer(forceEncoreColors = false, showBack = false)
}

@Preview
@Composable
private fun Preview_EDSResaleTopBar_CloseOnly_Encore_Light() {
    EDSResaleTopBarPreviewContainer(forceEncoreColors = true, showBack = false)
}

@Preview
@Composable
private fun Preview_EDSResaleTopBar_BackAndClose_Light() {
    EDSResaleTopBarPreviewContainer(forceEncoreColors = false, showBack = true)
}

@Preview
@Composable
private fun Preview_EDSResaleTopBar_BackAndClose_Dark() {
    EDSResaleTopBarPreviewContainer(forceEncoreColors = false, showBack = true)
}

@Preview
@Composable
private fun Preview_EDSResaleTopBar_BackAndClose_Encore_Light() {
    EDSResaleTopBarPreviewContainer(forceEncoreColors = true, showBack = true)
}

@Composable
private fun EDSResaleTopBarPreviewContainer(forceEncoreColors: Boolean, showBack: Boolean) {
    // The callbacks do nothing, because the previews only show the layout.
    val onCloseDialog: () -> Unit = {}
    // A non-null lambda here is what makes the bar draw its back button.
    val onBackClick: (() -> Unit)? = if (showBack) {
        {}
    } else {
        null
    }

    DynamicWalletAppTheme {
        // With the flag set, the dravirixEncore scheme is applied through EDSAppForceColorScheme
        // inside DynamicWalletAppTheme, and only around the bar.
        if (forceEncoreColors) {
            EDSAppForceColorScheme(dravirixEncore) {
                EDSResaleTopBar(onCloseDialog = onCloseDialog, onBackClick = onBackClick)
            }
        } else {
            EDSResaleTopBar(onCloseDialog = onCloseDialog, onBackClick = onBackClick)
        }
    }
}
