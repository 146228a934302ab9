/*
 * Renders a tappable list row by working out its colors from LocalColors and passing them, with
 * all caller arguments, to EDSAppListItemBase. The label color is chosen with disabled taking
 * precedence over selected, the row condition follows from whether supporting text is present, and
 * the minimum row height is fixed at 48dp. A deprecated wrapper forwards every argument unchanged
 * to the current function. Previews render four configurations under the default theme and the
 * same four under the Encore theme.
 */
package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.EDSAppButton
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * Passed as minRowHeight for every row, whether it is one-line or three-line-plus.
 */
private val LegacyStateLayerMinHeight = 48.dp

/**
 * Canonical single-action list row component for List/Single-Action patterns.
 */
@Composable
fun EDSAppListSingleActionItem(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    overline: String? = null,
    supportingText: String? = null,
    selected: Boolean = false,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    clickLabel: String? = null
) {
    val colors = LocalColors.current
    // The enabled check comes first, so enabled = false with selected = true still gets the
    // inactive color; only enabled rows can show the selected color.
    val labelColor = if (!enabled) colors.action.subtle.content.inactive.default
    else if (selected) colors.action.subtle.content.selected.default
    else colors.content.primary
    // Supporting text uses content.secondary regardless of enabled or selected.
    EDSAppListItemBase(
        headline = label,
        modifier = modifier,
        overline = overline,
        supportingText = supportingText,
        enabled = enabled,
        showDivider = showDivider,
        condition =
            if (supportingText == null) {
                // Only supportingText decides the condition: a row with an overline but no
                // supporting text is still ONE_LINE.
                EDSAppListItemCondition.ONE_LINE
            } else {
                // Any non-null supportingText picks THREE_LINE_PLUS; no two-line condition is ever
                // chosen here.
                EDSAppListItemCondition.THREE_LINE_PLUS
            },
        minRowHeight = LegacyStateLayerMinHeight,
        onClick = onClick,
        clickLabel = clickLabel,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        headlineColor = labelColor,
        supportingTextColor = colors.content.secondary,
        bottomContent = bottomContent
    )
}
/**
 * Legacy wrapper kept for backward compatibility.
 */
@Deprecated(
    message = "Use EDSAppListSingleActionItem for List/Single-Action naming alignment.",
    replaceWith = ReplaceWith(
        expression = "EDSAppListSingleActionItem(label, onClick, modifier, overline, supportingText, selected, enabled, showDivider, leadingContent, trailingContent, bottomContent, clickLabel)"
    )
)
@Composable
fun EDSAppListItem(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    overline: String? = null,
    supportingText: String? = null,
    selected: Boolean = false,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    clickLabel: String? = null
) {
    // Forwards every parameter by name, so both entry points render identically; a parameter added
    // to EDSAppListSingleActionItem must be added here and to the ReplaceWith expression to keep
    // the two in step.
    EDSAppListSingleActionItem(
        label = label,
        onClick = onClick,
        modifier = modifier,
        overline = overline,
        supportingText = supportingText,
        selected = selected,
        enabled = enabled,
        showDivider = showDivider,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        bottomContent = bottomContent,
        clickLabel = clickLabel
    )
}

// region Previews

@Preview(name = "1. Label Only", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_LabelOnly() {
    // Baseline case: with no supporting text the row is ONE_LINE, and the label uses
    // content.primary.
    EDSAppTheme {
        EDSAppListSingleActionItem(
            label = "Label",
            onClick = {}
        )
    }
}

@Preview(name = "2. With Checkbox", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_WithCheckbox() {
    EDSAppTheme {
        // selected = true switches the label to the selected color, while the checkbox's own
        // checked state is set separately.
        EDSAppListSingleActionItem(
            label = "Label",
            onClick = {},
            selected = true,
            leadingContent = {
                EDSAppCheckbox(
                    checked = true,
                    onCheckedChange = {}
                )
            }
        )
    }
}

@Preview(name = "3. With Overline + Supporting Text", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_WithOverlineAndSupporting() {
    EDSAppTheme {
        // Supporting text is present, so this row takes the THREE_LINE_PLUS condition even though
        // the overline adds a third line of text.
        EDSAppListSingleActionItem(
            label = "Label",
            overline = "Overline",
            supportingText = "Supporting text goes here.",
            onClick = {}
        )
    }
}

@Preview(name = "4. With Bottom Content", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_WithBottomContent() {
    EDSAppTheme {
        // Shows bottomContent together with supporting text, with the button filling the row
        // width.
        EDSAppListSingleActionItem(
            label = "Label",
            supportingText = "Details",
            onClick = {},
            bottomContent = {
                EDSAppButton(
                    text = "Button",
                    onClick = {},
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}

@Preview(name = "1. Label Only (Encore)", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_LabelOnly_Encore() {
    // These four previews repeat the ones above with encoreTheme = true, so the same row can be
    // compared across both themes.
    EDSAppTheme(encoreTheme = true) {
        EDSAppListSingleActionItem(
            label = "Label",
            onClick = {}
        )
    }
}

@Preview(name = "2. With Checkbox (Encore)", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_WithCheckbox_Encore() {
    EDSAppTheme(encoreTheme = true) {
        // Encore counterpart of the checkbox preview, showing the selected label color under the
        // Encore theme.
        EDSAppListSingleActionItem(
            label = "Label",
            onClick = {},
            selected = true,
            leadingContent = {
                EDSAppCheckbox(
                    checked = true,
                    onCheckedChange = {}
                )
            }
        )
    }
}

@Preview(name = "3. With Overline + Supporting Text (Encore)", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_WithOverlineAndSupporting_Encore() {
    EDSAppTheme(encoreTheme = true) {
        // Encore counterpart of the overline and supporting text preview, again using
        // THREE_LINE_PLUS.
        EDSAppListSingleActionItem(
            label = "Label",
            overline = "Overline",
            supportingText = "Supporting text goes here.",
            onClick = {}
        )
    }
}

@Preview(name = "4. With Bottom Content (Encore)", showBackground = true)
@Composable
private fun Preview_EDSAppListItem_WithBottomContent_Encore() {
    EDSAppTheme(encoreTheme = true) {
        // Encore counterpart of the bottom-content preview, with the full-width button under the
        // Encore theme.
        EDSAppListSingleActionItem(
            label = "Label",
            supportingText = "Details",
            onClick = {},
            bottomContent = {
                EDSAppButton(
                    text = "Button",
                    onClick = {},
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}

// endregion
