/*
 * Draws a pill-shaped clickable chip with a single-line label and optional leading and trailing
 * icon slots. Container, content and border colors come from an EDSAppChipColors set, chosen by
 * enabled and pressed state, and each is animated. When maxLength is given, a text measurer turns
 * the first maxLength characters, the paddings and the present icon slots into a maximum width
 * that the Row enforces, so longer labels are cut off on one line. Previews show unselected,
 * selected and overflowing chips wrapped in a FlowRow.
 */
package com.dravirix.moa.android.core.ui.composables.chip

import androidx.compose.ui.unit.times
import com.dravirix.moa.android.core.ui.icons.EDSAppIcons
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * # EDSAppChip
 *
 * A compact, interactive surface for displaying discrete pieces of information.
 *
 * ## Parameters
 * - **text**: The label shown inside the chip.
 * - **onClick**: Lambda executed when the chip is clicked.
 * - **modifier**: Optional modifier for layout or styling.
 * - **isSelected**: Indicates whether the chip is in its selected state.
 * - **maxLength**: Optional number of leading characters of the text used to cap the chip's width.
 * - **leadingIcon**: Optional icon composable rendered before the text.
 * - **trailingIcon**: Optional icon composable rendered after the text.
 * - **enabled**: When false the chip is visually disabled and cannot be clicked.
 * - **colors**: Colors used for states (selected/unselected, pressed/disabled).
 * - **clickLabel**: Optional accessibility label for the click action.
 *
 * ## Behavior
 * - Uses the standard Dravirix DS **interactive surface model** (container + content color).
 * - Container, content and border colors follow the enabled and pressed state and are animated.
 * - The chip automatically expands to fit its content and its height is at least the DS
 *   `xl` container padding.
 *
 * ## Usage examples
 * ```
 * // Basic chip
 * EDSAppChip(
 *     text = "Family",
 *     onClick = { /* handle click */ }
 * )
 *
 * // Selected chip
 * EDSAppChip(
 *     text = "Comedy",
 *     isSelected = true,
 *     onClick = {}
 * )
 *
 * // Chip with leading & trailing icons
 * EDSAppChip(
 *     text = "New",
 *     leadingIcon = { EDSAppIcon(EDSAppIcons.Add24) },
 *     trailingIcon = { EDSAppIcon(EDSAppIcons.Check24) },
 *     onClick = { }
 * )
 *
 * // Disabled chip
 * EDSAppChip(
 *     text = "Unavailable",
 *     enabled = false,
 *     onClick = {}
 * )
 * ```
 */
@Composable
fun EDSAppChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    maxLength: Int? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    colors: EDSAppChipColors = EDSAppChipDefaults.colors(isSelected),
    clickLabel: String? = null
) {
    // Remembered so the same source lives across recompositions, because clickable writes press
    // interactions into it and the next line reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    // True only while a press is in progress, and it selects the pressed branch of the three color
    // choices below; isSelected reaches the chip only through the default colors argument.
    val isPressed by interactionSource.collectIsPressedAsState()
    val dimensions = LocalDimens.current

    // One shape is shared by clip and border, so the border traces the same rounded outline that
    // the background is clipped to.
    val chipShape = RoundedCornerShape(dimensions.container.radius.full)
    val iconSize = dimensions.container.padding.lg
    // The trailing slot's width is a separate value from the icon size, and the icon sits centered
    // inside it; both read padding.lg here.
    val trailingIconWidth = dimensions.container.padding.lg
    // The same style is used to render the label and to measure it for the width cap, so the cap
    // matches what is drawn.
    val textStyle = LocalTextStyles.current.label.emphasize.medium

    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // Width needed by the first maxLength characters plus paddings and icons
    val resolvedMaxWidthDp = remember(
        text,
        textStyle,
        maxLength,
        leadingIcon != null,
        trailingIcon != null,
        dimensions,
        density
    ) {
        // With maxLength null the block yields null and the Row gets no width cap.
        maxLength?.let {
            // take keeps the first maxLength characters, or the whole text if it is shorter, and
            // it throws IllegalArgumentException for a negative maxLength.
            val lastNChars = text.take(maxLength)
            // Measures just that prefix in pixels with the chip's text style.
            val textWidthPx = textMeasurer.measure(lastNChars, textStyle).size.width

            // Mirrors the Row's xxxs padding on both sides plus the label box's xxs padding on
            // both sides; if xxxs were 4.dp and xxs 8.dp this would be 24.dp, rounded to pixels.
            val horizontalPaddingPx = with(density) { (2 * dimensions.container.padding.xxxs + 2 * dimensions.container.padding.xxs).roundToPx() }
            // Added only when a leading icon exists, matching its iconSize-wide box.
            val iconWidthPx = if (leadingIcon != null) {
                with(density) { iconSize.roundToPx() }
            } else 0
            // Added only when a trailing icon exists, matching the trailing slot's width.
            val trailingIconWidthPx = if (trailingIcon != null) {
                with(density) { trailingIconWidth.roundToPx() }
            } else 0

            // Each part is rounded to whole pixels before summing, so the cap can differ from the
            // exact dp total by a pixel or two.
            with(density) {
                (textWidthPx + horizontalPaddingPx + iconWidthPx + trailingIconWidthPx).toDp()
            }
        }
    }

    // Disabled is checked first, so a disabled chip never shows pressed colors even if a press
    // state is still reported.
    val targetContainerColor = when {
        !enabled -> colors.containerColorDisabled
        isPressed -> colors.containerColorPressed
        else -> colors.containerColorEnabled
    }
    // Animates from the current color to the new target whenever state changes, instead of
    // jumping.
    val containerColor by animateColorAsState(targetValue = targetContainerColor, label = "chipContainerColor")

    // Same precedence as the container: disabled, then pressed, then enabled.
    val targetContentColor = when {
        !enabled -> colors.contentColorDisabled
        isPressed -> colors.contentColorPressed
        else -> colors.contentColorEnabled
    }
    val contentColor by animateColorAsState(targetContentColor, label = "chipContentColor")

    // Same precedence again, so all three colors always move together.
    val targetBorderColor = when {
        !enabled -> colors.borderColorDisabled
        isPressed -> colors.borderColorPressed
        else -> colors.borderColorEnabled
    }
    val borderColor by animateColorAsState(targetBorderColor, label = "chipBorderColor")

    // Modifier order matters: widthIn comes first so the cap bounds the whole chip, clip precedes
    // background so the fill is rounded, clickable precedes padding so the touch area includes it,
    // and defaultMinSize keeps the height at least xl.
    Row(
        modifier = modifier
            .then(
                resolvedMaxWidthDp?.let { Modifier.widthIn(max = it) } ?: Modifier
            )
            .defaultMinSize(minHeight = dimensions.container.padding.xl)
            .clip(chipShape)
            .background(containerColor)
            .border(dimensions.container.border.xs, borderColor, chipShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClickLabel = clickLabel,
                onClick = onClick
            )
            .padding(dimensions.container.padding.xxxs),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icons and the label that read LocalContentColor pick up the animated content color from
        // here.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // The leading slot is a fixed iconSize square, so its width is the same as what the
            // cap calculation counted.
            leadingIcon?.let {
                Box(
                    modifier = Modifier.size(iconSize),
                    contentAlignment = Alignment.Center,
                    content = { leadingIcon() }
                )
            }

            // Weighted with fill false, the label is measured after the fixed icon slots and takes
            // only the width it needs, shrinking when the cap leaves less room.
            Box(
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .padding(horizontal = dimensions.container.padding.xxs),
                contentAlignment = Alignment.TopStart
            ) {
                // One line only, so text past the capped width is cut instead of wrapping; the
                // color is the provided animated value.
                EDSAppText(
                    text = text,
                    style = textStyle,
                    maxLines = 1,
                    color = LocalContentColor.current,
                )
            }

            // The outer box reserves trailingIconWidth by iconSize, and the inner iconSize square
            // centers the icon lambda passed in as it.
            trailingIcon?.let {
                Box(
                    modifier = Modifier.size(width = trailingIconWidth, height = iconSize),
                    contentAlignment = Alignment.Center,
                    content = {
                        Box(
                            modifier = Modifier.size(iconSize),
                            contentAlignment = Alignment.Center,
                            content = { it() }
                        )
                    }
                )
            }
        }
    }
}

/**
 * Unselected chips with no icon, a leading icon, a trailing icon, and a long label without a cap.
 */
@Preview
@Composable
private fun Preview_EDSAppChip_Unselected() {
    EDSAppTheme(dravirixEncore) {
        // FlowRow wraps chips onto new lines and spaces them by the xs gap token.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)) {
            EDSAppChip(text = "Chip", onClick = {}, isSelected = false)
            // A long label with a leading icon and no maxLength, so no width cap applies.
            EDSAppChip(
                text = "Una asombrosa aventura del chip",
                onClick = {},
                isSelected = false,
                leadingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) }
            )
            EDSAppChip(
                text = "Asombroso chip",
                onClick = {},
                isSelected = false,
                trailingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) }
            )
            // A long label with no icons and no cap, to compare with the icon variants.
            EDSAppChip(text = "Una asombrosa aventura del chip", onClick = {}, isSelected = false)
        }
    }
}

/**
 * The same layouts in the selected state, which changes only the default colors.
 */
@Preview
@Composable
private fun Preview_EDSAppChip_Selected() {
    EDSAppTheme(dravirixEncore) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)) {
            EDSAppChip(text = "Chip", onClick = {}, isSelected = true)
            EDSAppChip(
                text = "Chip",
                onClick = {},
                isSelected = true,
                leadingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) }
            )
            EDSAppChip(
                text = "Chip",
                onClick = {},
                isSelected = true,
                trailingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) }
            )
            // Long selected label with no cap, showing its natural width.
            EDSAppChip(text = "Una asombrosa aventura del chip", onClick = {}, isSelected = true)
        }
    }
}

/**
 * Long selected labels, with and without maxLength, side by side.
 */
@Preview
@Composable
private fun Preview_EDSAppChip_Selected_Overflow() {
    EDSAppTheme(dravirixEncore) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)) {
            EDSAppChip(
                text = "Chip",
                onClick = {},
                isSelected = true,
                leadingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) }
            )
            EDSAppChip(
                text = "Una asombrosa aventura del chip",
                onClick = {},
                isSelected = true,
                leadingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) }
            )
            // maxLength 120 is longer than this label, so the whole text is measured and the cap
            // equals its natural width.
            EDSAppChip(
                text = "Una asombrosa aventura del chip",
                onClick = {},
                isSelected = true,
                leadingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) },
                maxLength = 120,
            )
            // Trailing icon with a long label and no maxLength, so the width is left uncapped.
            EDSAppChip(
                text = "Una asombrosa aventura del chip",
                onClick = {},
                isSelected = true,
                trailingIcon = { EDSAppIcon(icon = EDSAppIcons.BookmarkAdd24) },
            )
        }
    }
}
