/*
 * Draws a status snackbar as a bordered, elevated card holding an optional status icon, a message,
 * an optional expand toggle and a close button. The four typed wrappers each fix a status type and
 * a default palette, then call EDSAppSnackbar. EDSAppSnackbar picks the icon for that type through
 * statusIconPainter and passes everything to the private EDSAppSnackbarBase layout. The base
 * layout builds both trailing buttons with EDSAppSnackbarActionButton. Nothing here holds state:
 * the caller owns isExpanded and must change it inside onExpandToggleClick, or the layout never
 * switches.
 */
package com.dravirix.moa.android.core.ui.composables.snackbar

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Base EDS Snackbar with configurable status, visibility options and close action.
 */
@Composable
fun EDSAppSnackbar(
    type: EDSAppSnackbarType,
    text: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    showExpandToggle: Boolean = false,
    isExpanded: Boolean = false,
    onExpandToggleClick: (() -> Unit)? = null,
    closeContentDescription: String? = null,
    expandToggleContentDescription: String? = null,
    colors: EDSAppSnackbarColors = EDSAppSnackbarDefaults.colors(type),
) {
    // The icon always follows type, but colors is only defaulted from it, so a caller can pass a
    // palette that does not match the icon.
    EDSAppSnackbarBase(
        text = text,
        onCloseClick = onCloseClick,
        modifier = modifier,
        showIcon = showIcon,
        showExpandToggle = showExpandToggle,
        isExpanded = isExpanded,
        onExpandToggleClick = onExpandToggleClick,
        closeContentDescription = closeContentDescription,
        expandToggleContentDescription = expandToggleContentDescription,
        colors = colors,
        iconPainter = statusIconPainter(type = type),
    )
}

/**
 * Success Snackbar with EDS success status icon and theme-backed colors.
 */
@Composable
fun EDSAppSuccessSnackbar(
    text: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    showExpandToggle: Boolean = false,
    isExpanded: Boolean = false,
    onExpandToggleClick: (() -> Unit)? = null,
    closeContentDescription: String? = null,
    expandToggleContentDescription: String? = null,
    colors: EDSAppSnackbarColors = EDSAppSnackbarDefaults.successColors(),
) {
    // Type is fixed to SUCCESS here, so callers can change the look only through colors; every
    // other argument is passed on unchanged.
    EDSAppSnackbar(
        type = EDSAppSnackbarType.SUCCESS,
        text = text,
        onCloseClick = onCloseClick,
        modifier = modifier,
        showIcon = showIcon,
        showExpandToggle = showExpandToggle,
        isExpanded = isExpanded,
        onExpandToggleClick = onExpandToggleClick,
        closeContentDescription = closeContentDescription,
        expandToggleContentDescription = expandToggleContentDescription,
        colors = colors,
    )
}

/**
 * Info Snackbar with EDS info status icon and theme-backed colors.
 */
@Composable
fun EDSAppInfoSnackbar(
    text: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    showExpandToggle: Boolean = false,
    isExpanded: Boolean = false,
    onExpandToggleClick: (() -> Unit)? = null,
    closeContentDescription: String? = null,
    expandToggleContentDescription: String? = null,
    colors: EDSAppSnackbarColors = EDSAppSnackbarDefaults.infoColors(),
) {
    // Same forwarding as the success wrapper, with the type fixed to INFO and infoColors() as the
    // default palette.
    EDSAppSnackbar(
        type = EDSAppSnackbarType.INFO,
        text = text,
        onCloseClick = onCloseClick,
        modifier = modifier,
        showIcon = showIcon,
        showExpandToggle = showExpandToggle,
        isExpanded = isExpanded,
        onExpandToggleClick = onExpandToggleClick,
        closeContentDescription = closeContentDescription,
        expandToggleContentDescription = expandToggleContentDescription,
        colors = colors,
    )
}

/**
 * Warning Snackbar with EDS warning status icon and theme-backed colors.
 */
@Composable
fun EDSAppWarningSnackbar(
    text: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    showExpandToggle: Boolean = false,
    isExpanded: Boolean = false,
    onExpandToggleClick: (() -> Unit)? = null,
    closeContentDescription: String? = null,
    expandToggleContentDescription: String? = null,
    colors: EDSAppSnackbarColors = EDSAppSnackbarDefaults.warningColors(),
) {
    // Same forwarding, with the type fixed to WARNING and warningColors() as the default palette.
    EDSAppSnackbar(
        type = EDSAppSnackbarType.WARNING,
        text = text,
        onCloseClick = onCloseClick,
        modifier = modifier,
        showIcon = showIcon,
        showExpandToggle = showExpandToggle,
        isExpanded = isExpanded,
        onExpandToggleClick = onExpandToggleClick,
        closeContentDescription = closeContentDescription,
        expandToggleContentDescription = expandToggleContentDescription,
        colors = colors,
    )
}

/**
 * Alert Snackbar with EDS status icon and theme-backed colors.
 */
@Composable
fun EDSAppAlertSnackbar(
    text: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    showExpandToggle: Boolean = false,
    isExpanded: Boolean = false,
    onExpandToggleClick: (() -> Unit)? = null,
    closeContentDescription: String? = null,
    expandToggleContentDescription: String? = null,
    colors: EDSAppSnackbarColors = EDSAppSnackbarDefaults.alertColors(),
) {
    // Same forwarding, with the type fixed to ALERT and alertColors() as the default palette.
    EDSAppSnackbar(
        type = EDSAppSnackbarType.ALERT,
        text = text,
        onCloseClick = onCloseClick,
        modifier = modifier,
        showIcon = showIcon,
        showExpandToggle = showExpandToggle,
        isExpanded = isExpanded,
        onExpandToggleClick = onExpandToggleClick,
        closeContentDescription = closeContentDescription,
        expandToggleContentDescription = expandToggleContentDescription,
        colors = colors,
    )
}

/**
 * Used as a value with no else branch, this when must cover every EDSAppSnackbarType, so a new
 * type will not compile until it gets a branch here. Success takes the theme's check icon from
 * LocalIcons. The other types wrap Material icons with rememberVectorPainter, which reuses the
 * painter across recompositions.
 */
@Composable
private fun statusIconPainter(type: EDSAppSnackbarType) =
    when (type) {
        EDSAppSnackbarType.SUCCESS -> LocalIcons.current.action.check
        EDSAppSnackbarType.INFO -> rememberVectorPainter(Icons.Default.Info)
        EDSAppSnackbarType.WARNING -> rememberVectorPainter(Icons.Default.Warning)
        EDSAppSnackbarType.ALERT -> rememberVectorPainter(Icons.Default.Error)
    }

@Composable
private fun EDSAppSnackbarBase(
    text: String,
    onCloseClick: () -> Unit,
    modifier: Modifier,
    showIcon: Boolean,
    showExpandToggle: Boolean,
    isExpanded: Boolean,
    onExpandToggleClick: (() -> Unit)?,
    closeContentDescription: String?,
    expandToggleContentDescription: String?,
    colors: EDSAppSnackbarColors,
    iconPainter: Painter,
) {
    // The message always uses the xxSmall title style with its weight forced to W500, whatever
    // weight the theme style sets.
    val typography = LocalTextStyles.current.title.default.xxSmall
    val messageTextStyle =
        typography.copy(
            fontWeight = FontWeight.W500,
        )

    // Expansion counts only when the toggle is shown. For example, showExpandToggle = false with
    // isExpanded = true still gives the compact, centered layout and an unrotated icon.
    val isExpandedByState = showExpandToggle && isExpanded

    // Every elevation state is set to 12dp, so the card's shadow stays the same whatever state it
    // is in.
    Card(
        modifier = modifier,
        shape = LocalShapes.current.md,
        colors =
            CardDefaults.cardColors(
                containerColor = colors.backgroundColor,
                contentColor = colors.contentColor,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 12.dp,
                pressedElevation = 12.dp,
                focusedElevation = 12.dp,
                hoveredElevation = 12.dp,
                draggedElevation = 12.dp,
                disabledElevation = 12.dp,
            ),
        border =
            BorderStroke(
                width = LocalDimens.current.container.border.xs,
                color = colors.borderColor,
            ),
    ) {
        // The trailing buttons have fixed sizes, and the inner row's weight(1f) gives the message
        // block all the width that is left.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalDimens.current.container.padding.md,
                        vertical = LocalDimens.current.container.padding.xs,
                    ),
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs),
            verticalAlignment = if (isExpandedByState) Alignment.Top else Alignment.CenterVertically,
        ) {
            // When expanded, this adds a small xxxs vertical inset and switches to top alignment.
            // When collapsed, it uses the none padding token and centers items vertically.
            Row(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(
                            vertical =
                                if (isExpandedByState) {
                                    LocalDimens.current.container.padding.xxxs
                                } else {
                                    LocalDimens.current.container.padding.none
                                },
                        ),
                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs),
                verticalAlignment = if (isExpandedByState) Alignment.Top else Alignment.CenterVertically,
            ) {
                // With showIcon false, no icon is emitted, so there is no sibling to space from
                // and the text starts at the row's leading edge.
                if (showIcon) {
                    EDSAppIcon(
                        modifier = Modifier.size(SnackbarContentIconSize),
                        icon = iconPainter,
                        tint = colors.contentColor,
                    )
                }

                // maxLines is unlimited, so the text wraps freely and the ellipsis shows only if
                // the parent limits the height. Expanding changes alignment and padding, not the
                // number of lines shown.
                EDSAppText(
                    text = text,
                    style = messageTextStyle,
                    modifier = Modifier.weight(1f),
                    maxLines = Int.MAX_VALUE,
                    color = colors.contentColor,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // The toggle is drawn whenever showExpandToggle is true. If onExpandToggleClick is
            // null, it still shows but is disabled, and the safe call inside onClick never runs
            // anything.
            if (showExpandToggle) {
                val toggleIcon = LocalIcons.current.action.swap
                // Rotating the swap icon by 180 degrees is the only visual sign of the expanded
                // state on the button itself.
                val rotationDegrees = if (isExpandedByState) 180f else 0f

                EDSAppSnackbarActionButton(
                    onClick = { onExpandToggleClick?.invoke() },
                    painter = toggleIcon,
                    contentDescription = expandToggleContentDescription,
                    tint = LocalColors.current.action.subtle.content.selectable.default,
                    rotation = rotationDegrees,
                    enabled = onExpandToggleClick != null,
                )
            }

            // The close button is always drawn and always enabled, whatever the other flags say.
            EDSAppSnackbarActionButton(
                onClick = onCloseClick,
                painter = LocalIcons.current.action.close,
                contentDescription = closeContentDescription,
                tint = LocalColors.current.action.subtle.content.selectable.default,
            )
        }
    }
}

/**
 * A 24dp icon centered in the 32dp action box leaves 4dp on each side as extra touch area.
 */
private val SnackbarContentIconSize = 24.dp
private val SnackbarActionButtonSize = 32.dp

@Composable
private fun EDSAppSnackbarActionButton(
    onClick: () -> Unit,
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color,
    rotation: Float = 0f,
    enabled: Boolean = true,
) {
    // Remembering the interaction source keeps one instance for this button across recompositions,
    // so the press indication follows the same source.
    val interactionSource = remember { MutableInteractionSource() }

    // The size is applied before semantics and clickable, so the whole 32dp box is the touch
    // target. A content description is set only when one is given; with null, the button has no
    // spoken label.
    Box(
        modifier =
            modifier
                .size(SnackbarActionButtonSize)
                .semantics(mergeDescendants = false) {
                    contentDescription?.let {
                        this.contentDescription = it
                    }
                }.clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClick,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // Rotation is applied to this inner box, so only the icon turns and the outer touch area
        // and its semantics stay unrotated.
        Box(
            modifier = Modifier.rotate(rotation),
            contentAlignment = Alignment.Center,
        ) {
            EDSAppIcon(
                modifier = Modifier.size(SnackbarContentIconSize),
                icon = painter,
                tint = tint,
            )
        }
    }
}

/**
 * Shows the success variant with default options inside EDSAppTheme, which supplies the
 * composition locals the snackbar reads.
 */
@Preview
@Composable
private fun Preview_EDSAppSnackbar_Default() {
    EDSAppTheme {
        EDSAppSuccessSnackbar(
            text = "You haven't viewed your notifications recently",
            onCloseClick = {},
        )
    }
}

/**
 * Stacks all four typed wrappers with default arguments, so the icon and default palette of each
 * status can be compared.
 */
@Preview
@Composable
private fun Preview_EDSAppSnackbar_AllVariants() {
    EDSAppTheme {
        Column(
            modifier = Modifier.padding(LocalDimens.current.container.padding.xl),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.lg),
        ) {
            EDSAppSuccessSnackbar(
                text = "You haven't viewed your notifications recently",
                onCloseClick = {},
            )
            EDSAppInfoSnackbar(
                text = "New feature becomes available tomorrow",
                onCloseClick = {},
            )
            EDSAppWarningSnackbar(
                text = "Session expires in 2 minutes",
                onCloseClick = {},
            )
            EDSAppAlertSnackbar(
                text = "Payment failed, please try again",
                onCloseClick = {},
            )
        }
    }
}
