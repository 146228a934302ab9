/*
 * Renders a dialog body as a card. An optional icon, title and HTML description are stacked in a
 * scrollable column, followed by a right-aligned row with a close button and, when available, an
 * action button. Colors, shapes, spacing and text styles are read from composition locals such as
 * LocalColors and LocalDimens, so they follow whatever theme wraps the call. The close button goes
 * to the cancel handler when one is given and to the dismiss request otherwise. The previews at
 * the end cover the optional parts and a forced alternate color scheme.
 */
package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.composables.text.html.HtmlTextView
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * A null title, description or icon leaves that element out. The iconColor default is read from
 * LocalColors at the call site. textAlignment affects only the description. In this function
 * onDismissRequest is reached only through the close button, and only when onCancelButtonClicked
 * is null.
 */
@Composable
fun BaseDialogView(
    title: String?,
    description: String?,
    closeButtonText: String,
    onDismissRequest: () -> Unit,
    onCancelButtonClicked: (() -> Unit)? = null,
    onActionButtonClicked: (() -> Unit)? = null,
    actionButtonText: String? = null,
    closeButtonClickLabel: String? = null,
    actionButtonClickLabel: String? = null,
    icon: ImageVector? = Icons.Default.Info,
    iconColor: Color = LocalColors.current.content.primary,
    textAlignment: TextAlign = TextAlign.Center,
) {
    // The card fills the available width, with medium container padding outside it and its own
    // background and content colors from the theme.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(LocalDimens.current.container.padding.md),
        shape = LocalShapes.current.sm,
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.container.background.opaque,
            contentColor = LocalColors.current.content.primary
        ),
    ) {
        // verticalScroll keeps a long description inside the card, so it scrolls instead of
        // growing the card without limit. spacedBy puts a large gap between each visible child, so
        // omitted elements leave no empty space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalDimens.current.container.padding.md)
                .verticalScroll(rememberScrollState())
                .semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.spacedBy(
                LocalDimens.current.container.gap.lg,
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icon?.let {
                // contentDescription is null, so the icon is treated as decoration and is not
                // announced on its own.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = iconColor
                )
            }

            // The title uses the emphasized medium title style and is never aligned by
            // textAlignment.
            title?.let { headline ->
                EDSAppText(
                    style = LocalTextStyles.current.title.emphasize.medium,
                    text = headline
                )
            }

            // The description goes through HtmlTextView, so the string may carry markup. Filling
            // the width lets textAlignment visibly take effect.
            description?.let { description ->
                HtmlTextView(
                    modifier = Modifier.fillMaxWidth(),
                    text = description,
                    style = LocalTextStyles.current.paragraph.default.small,
                    textAlign = textAlignment
                )
            }
            // Arrangement.End pushes the buttons to the right edge. Because the close button comes
            // first, the action button, when present, is the rightmost one.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The close click picks a single handler. For example, if onCancelButtonClicked is
                // null, onDismissRequest runs instead, and the two never run together.
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                    text = closeButtonText,
                    onClick = {
                        if (onCancelButtonClicked != null)
                            onCancelButtonClicked.invoke()
                        else
                            onDismissRequest.invoke()
                    },
                    clickLabel = closeButtonClickLabel,
                )

                // Both values are needed. A text without a handler, or a handler without a text,
                // shows no action button at all.
                if (actionButtonText != null &&
                    onActionButtonClicked != null
                ) {
                    EDSAppSquareButton(
                        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                        text = actionButtonText,
                        onClick = { onActionButtonClicked() },
                        clickLabel = actionButtonClickLabel
                    )
                }
            }
        }
    }
}

/**
 * This preview has only a description and two buttons, so the column holds three children.
 */
@PreviewLightDark
@Composable
private fun Preview_Dialog_NoTitle() {
    EDSAppTheme {
        Surface {
            BaseDialogView(
                title = null, // dialog title is hidden due to missing text
                description = "Dialog description",
                icon = null, // hides icon
                closeButtonText = "Abort",
                actionButtonText = "Continue",
                onDismissRequest = {},
                onActionButtonClicked = {}
            )
        }
    }
}

/**
 * This preview keeps the default Info icon but tints it with the success color, and sets
 * accessibility click labels on both buttons.
 */
@PreviewLightDark
@Composable
private fun Preview_DialogIcon() {
    EDSAppTheme {
        Surface {
            BaseDialogView(
                title = "Original title",
                description = "Dialog description",
                iconColor = LocalColors.current.content.success,
                closeButtonText = "Cancel",
                actionButtonText = "Continue",
                actionButtonClickLabel = "Continue button",
                closeButtonClickLabel = "Cancel button",
                onDismissRequest = {},
                onActionButtonClicked = {}
            )
        }
    }
}

/**
 * This preview shows the title without an icon.
 */
@PreviewLightDark
@Composable
private fun Preview_BaseDialog() {
    EDSAppTheme {
        Surface {
            BaseDialogView(
                title = "Default title",
                description = "Dialog description",
                closeButtonText = "Abort",
                actionButtonText = "Continue",
                icon = null, // hides icon
                onDismissRequest = {},
                onActionButtonClicked = {}
            )
        }
    }
}

/**
 * forceColorScheme switches the theme, so LocalColors read inside this lambda for iconColor
 * returns the dravirixEncore colors.
 */
@PreviewLightDark
@Composable
private fun Preview_Dialog_Encore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Surface {
            BaseDialogView(
                title = "Encore Theme",
                description = "Dialog description",
                closeButtonText = "Abort",
                actionButtonText = "Continue",
                iconColor = LocalColors.current.content.accentSuccess,
                onDismissRequest = {},
                onActionButtonClicked = {}
            )
        }
    }
}
