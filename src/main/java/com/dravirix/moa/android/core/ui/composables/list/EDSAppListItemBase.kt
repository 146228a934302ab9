package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** Min height of the box holding [leadingContent]. */
private val LeadingMinHeight:  Dp = 28.dp

/**
 * Provides a basic layout and behavior for content used in list:
 * - optional [overline], [supportingText], [leadingContent], [trailingContent], [trailingSupportingText]
 * - optional click interaction
 * - optional bottom divider
 * - EDS colors, spacing, and typography
 *
 * @param headline Main title
 * @param modifier Appearance: [Modifier]
 * @param overline Optional small text above [headline]
 * @param supportingText Optional text below [headline]
 * @param trailingSupportingText Optional text on the right side (placed before [trailingContent])
 * @param enabled Interaction: whether the item is clickable
 * @param showDivider Whether to show a horizontal divider under the item
 * @param condition Number of lines the item supports. Defines minimum row height unless [minRowHeight] is set.
 * @param minRowHeight Optional override for the measured minimum row height.
 *   Provide an explicit value only when the item requires a non-standard minimum height
 *   (for example, it must match another item in the same list).
 * @param onClick Interaction: click callback; if non-null, the whole row becomes clickable
 * @param clickLabel Interaction: a11y label for clicks (feeds `onClickLabel` of [clickable])
 * @param leadingContent Optional start-side content (icon, avatar, etc.)
 * @param trailingContent Optional end-side content (icon, switch, etc.)
 * @param headlineColor Color used by the [headline] text
 * @param overlineColor Color used by the [overline] text when provided
 * @param supportingTextColor Color used by the [supportingText] text when provided
 * @param overlineEmphasized When true, [overline] uses the emphasized small label style
 * @param supportingTextMedium When true, [supportingText] uses a medium text style
 * @param bottomContent Optional content rendered below the row, useful for CTAs like action buttons
 *
 */
@Composable
fun EDSAppListItemBase(
    headline: String,
    modifier: Modifier = Modifier,
    overline: String? = null,
    supportingText: String? = null,
    trailingSupportingText: String? = null,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    condition: EDSAppListItemCondition = EDSAppListItemCondition.ONE_LINE,
    minRowHeight: Dp = defaultMinRowHeight(condition),
    onClick: (() -> Unit)? = null,
    clickLabel: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    headlineColor: Color = LocalColors.current.content.primary,
    overlineColor: Color = LocalColors.current.content.secondary,
    supportingTextColor: Color = LocalColors.current.content.secondary,
    overlineEmphasized: Boolean = true,
    supportingTextMedium: Boolean = true,
    bottomContent: (@Composable () -> Unit)? = null,
) {
    // fillMaxWidth is added after the caller's modifier, so the item always fills the width it is
    // given.
    return Column(modifier = modifier.fillMaxWidth()) {
        // Order matters: the minimum height is applied before padding, so it counts the padding,
        // and clickable sits outside the padding, so the touch area and ripple cover the whole
        // row. Without onClick no click semantics are added, and enabled has no effect.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = minRowHeight)
                .then(
                    if (onClick != null) Modifier.clickable(
                        enabled = enabled,
                        onClickLabel = clickLabel,
                        onClick = onClick
                    ) else Modifier
                )
                .padding(LocalDimens.current.container.padding.xxs),
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
            verticalAlignment = if (condition == EDSAppListItemCondition.THREE_LINE_PLUS) Alignment.Top
            else Alignment.CenterVertically,
        ) {
            // Leading
            if (leadingContent != null) {
                // The 28 dp minimum keeps small leading icons in a box of the same height. For
                // THREE_LINE_PLUS it is top-aligned so it lines up with the first text line
                // instead of the middle of a tall row.
                Box(
                    modifier = Modifier.defaultMinSize(minHeight = LeadingMinHeight),
                    contentAlignment = if (condition == EDSAppListItemCondition.THREE_LINE_PLUS)
                        Alignment.TopCenter else Alignment.Center
                ) {
                    leadingContent()
                }
            }

            // Texts
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = LocalDimens.current.container.padding.xxs),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs)
            ) {
                // Overline
                if (overline != null) {
                    // The small label style is used either way; the flag only picks emphasized or
                    // default.
                    val textStyle = if (overlineEmphasized) LocalTextStyles.current.label.emphasize.small
                    else LocalTextStyles.current.label.default.small
                    EDSAppText(
                        text = overline,
                        style = textStyle,
                        color = overlineColor
                    )
                }
                // Headline
                EDSAppText(
                    text = headline,
                    style = LocalTextStyles.current.title.emphasize.xxSmall,
                    color = headlineColor
                )

                // Supporting text
                if (supportingText != null) {
                    // Here false selects the large style, not a regular-weight medium.
                    val textStyle = if (supportingTextMedium) LocalTextStyles.current.label.default.medium
                    else LocalTextStyles.current.label.default.large
                    EDSAppText(
                        text = supportingText,
                        style = textStyle,
                        color = supportingTextColor
                    )
                }
            }

            // Trailing
            if (trailingSupportingText != null || trailingContent != null) {
                // Emitted only when there is something to show, because an empty Row would still
                // take a slot and add an extra gap from the outer spacedBy.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                    verticalAlignment = if (condition == EDSAppListItemCondition.THREE_LINE_PLUS) Alignment.Top
                    else Alignment.CenterVertically
                ) {
                    // Placed before trailingContent and always uses the secondary content color,
                    // whatever colors the caller passes.
                    if (trailingSupportingText != null) {
                        EDSAppText(
                            text = trailingSupportingText,
                            style = LocalTextStyles.current.label.default.small,
                            color = LocalColors.current.content.secondary
                        )
                    }
                    // Skipped when null, which leaves a row holding only trailingSupportingText.
                    trailingContent?.invoke()
                }
            }
        }

        // Bottom content (below the row)
        if (bottomContent != null) {
            // Sits outside the clickable row, so taps here never reach onClick. It has no top
            // padding, so it follows directly under the row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalDimens.current.container.padding.xxs,
                        end = LocalDimens.current.container.padding.xxs,
                        bottom = LocalDimens.current.container.padding.xxs,
                    )
            ) {
                bottomContent.invoke()
            }
        }

        // Divider
        if (showDivider) {
            // Drawn last, below any bottom content, so it separates the whole item. It is inset by
            // padding.xs on both sides.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.container.padding.xs),
                thickness = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.secondary
            )
        }
    }
}

// Default minimum row heights per condition.
private fun defaultMinRowHeight(condition: EDSAppListItemCondition): Dp = when (condition) {
    // These apply only when minRowHeight is not passed. They are minimums, so taller content still
    // grows the row. For example, a TWO_LINE item with no override starts at 72 dp.
    EDSAppListItemCondition.ONE_LINE -> 56.dp
    EDSAppListItemCondition.TWO_LINE -> 72.dp
    EDSAppListItemCondition.THREE_LINE_PLUS -> 88.dp
}
