/*
 * Renders a multi-action list row by passing every argument unchanged to EDSAppListItemBase,
 * adding only a fixed headline color and supporting-text color read from LocalColors.current. The
 * private previews and one public screenshot-test function below render the item inside
 * EDSAppTheme across the ONE_LINE, TWO_LINE and THREE_LINE_PLUS conditions. EDSAppDivider calls of
 * various colors and thicknesses fill the leading, trailing and bottom slots. Text slots left null
 * in a call stay null when forwarded, so the base receives exactly what the caller set.
 */
package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.EDSAppButton
import com.dravirix.moa.android.core.ui.composables.button.EDSAppButtonLayout
import com.dravirix.moa.android.core.ui.composables.divider.EDSAppDivider
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * Multi-action list item: leading + headline/supporting/overline + trailingSupportingText + trailing content.
 *
 * Uses [EDSAppListItemBase]
 */
@Composable
fun EDSAppListMultiActionItem(
    headline: String,
    modifier: Modifier = Modifier,
    overline: String? = null,
    supportingText: String? = null,
    trailingSupportingText: String? = null,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    condition: EDSAppListItemCondition = EDSAppListItemCondition.ONE_LINE,
    onClick: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
) {
    // Headline color is content.primary, and both supporting and trailing supporting text use
    // content.secondary; callers cannot override them.
    EDSAppListItemBase(
        headline = headline,
        modifier = modifier,
        overline = overline,
        supportingText = supportingText,
        trailingSupportingText = trailingSupportingText,
        enabled = enabled,
        showDivider = showDivider,
        condition = condition,
        onClick = onClick,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        headlineColor = LocalColors.current.content.primary,
        supportingTextColor = LocalColors.current.content.secondary,
        bottomContent = bottomContent,
    )
}

/**
 * One-line case under the default ONE_LINE condition, with only a headline and no overline or
 * supporting text; the leading divider is 28dp thick and the trailing one 26dp.
 */
@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_OneLine_SwitchAndIcon() {
    // Every preview renders inside EDSAppTheme, so the colors the item reads from
    // LocalColors.current are resolved under that theme.
    EDSAppTheme {
        EDSAppListMultiActionItem(
            headline = "Tab Title",
            leadingContent = {
                EDSAppDivider(thickness = 28.dp)
            },
            trailingContent = {
                EDSAppDivider(thickness = 26.dp)
            },
        )
    }
}

/**
 * Two-line case, where TWO_LINE is paired with a supportingText value so the second line has
 * content; the trailing divider is drawn green.
 */
@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_TwoLine_CheckboxAndChip() {
    // The same theme wrapper as in the other previews is used here.
    EDSAppTheme {
        EDSAppListMultiActionItem(
            headline = "Tab Title",
            condition = EDSAppListItemCondition.TWO_LINE,
            supportingText = "Supporting text",
            leadingContent = {
                EDSAppDivider(thickness = 28.dp)
            },
            trailingContent = {
                EDSAppDivider(color = Color.Green, thickness = 26.dp)
            },
        )
    }
}

/**
 * THREE_LINE_PLUS with every text slot set (overline, supporting text and trailing supporting
 * text), so all text positions of the base are exercised together.
 */
@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_ThreeLine_ImageAndButton() {
    EDSAppTheme {
        EDSAppListMultiActionItem(
            headline = "Tab Title",
            condition = EDSAppListItemCondition.THREE_LINE_PLUS,
            supportingText = "Supporting text",
            overline = "UPCOMING",
            trailingSupportingText = "8 months ago",
            leadingContent = {
                EDSAppDivider(color = Color.Blue, thickness = 28.dp)
            },
            trailingContent = {
                EDSAppDivider(color = Color.Yellow, thickness = 26.dp)
            },
        )
    }
}

/**
 * Uses a long headline under THREE_LINE_PLUS and omits trailingContent, so that slot stays null.
 * showDivider = true repeats the default value.
 */
@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_ThreeLine_MonogramNoTrailing_Encore() {
    // EDSAppTheme() with empty parentheses behaves the same as the trailing-lambda form used
    // elsewhere.
    EDSAppTheme() {
        EDSAppListMultiActionItem(
            headline = "Mars Jupiter Conjunction, Star Drifters, Moon Relations, Super Long Support Text Title",
            condition = EDSAppListItemCondition.THREE_LINE_PLUS,
            showDivider = true,
            supportingText = "Supporting text",
            overline = "UPCOMING",
            trailingSupportingText = "8 months ago",
            leadingContent = {
                EDSAppDivider(modifier = Modifier.size(48.dp), color = Color.Blue)
            },
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_EDSAppListMultiActionItem_WithBottomContent() {
    EDSAppTheme {
        EDSAppListMultiActionItem(
            overline = "UPCOMING",
            headline = "Moa Orchestra",
            supportingText = "Supporting text",
            leadingContent = {
                EDSAppDivider(
                    color = EDSAppTheme.colors.content.success,
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 48.dp,
                )
            },
            bottomContent = {
                Column {
                    // Inside the Column this full-width divider is laid out above the button, so
                    // the bottom slot stacks vertically.
                    EDSAppDivider(modifier = Modifier.fillMaxWidth())
                    // The trailing lambda is the button's click action; it is empty, so tapping
                    // the button does nothing here.
                    EDSAppButton(
                        modifier = Modifier.fillMaxWidth(),
                        layout = EDSAppButtonLayout.STRETCHED,
                        text = "Quick Purchase",
                    ) {
                    }
                }
            },
        )
    }
}
