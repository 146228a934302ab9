/*
 * Draws a field that looks like an input but cannot be edited: an optional label, then a bordered
 * card holding leading content, the value text and trailing content, then an optional hint. Every
 * color, size and text style is read from composition locals, so the field must be composed inside
 * EDSAppTheme, as both previews do. The hasError flag changes two things: the border color, with
 * an animation, and the hint color. The value and the placeholder share one text view. With text
 * "" and a placeholder, the placeholder shows in the inactive color; with text "" and no
 * placeholder, an empty string shows in the default color.
 */
package com.dravirix.moa.android.core.ui.composables.inputfield

import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.spacer.HorizontalSpacer
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * The modifier parameter is applied to the card, not to the outer column, and the outer column
 * always fills the width. The value text takes weight 1, so the leading and trailing slots keep
 * their own width and the text fills the rest.
 */
@Composable
fun EDSAppReadOnlyTextField(
    text: String,
    modifier: Modifier = Modifier,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    label: String? = null,
    placeholder: String? = null,
    hint: String? = null,
    hasError: Boolean = false
) {
    // The border eases between its default and error colors when hasError changes, rather than
    // switching at once.
    val borderColor by animateColorAsState(
        targetValue = if (hasError) LocalColors.current.input.border.error else LocalColors.current.input.border.default,
        label = "borderColorAnimation"
    )
    // One content color is used in three places: the card's content color and both slot providers.
    // Leading and trailing content is therefore tinted the same as the field.
    val contentColor = LocalColors.current.input.content.default

    // IntrinsicSize.Min sets the column's height from the minimum intrinsic heights of its
    // children.
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
    ) {
        // When label is null, neither the text nor its spacer is drawn, so the card sits at the
        // top of the column.
        if (label != null) {
            EDSAppText(
                text = label,
                style = LocalTextStyles.current.label.default.medium,
                color = LocalColors.current.input.content.default
            )
            VerticalSpacer(height = LocalDimens.current.container.gap.xxs)
        }

        // The card is at least EDSAppInputFieldMinHeight tall, even when the content is shorter,
        // and it can grow for taller content.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = EDSAppInputFieldMinHeight),
            shape = RoundedCornerShape(LocalDimens.current.container.radius.sm),
            colors = CardDefaults.cardColors(
                containerColor = LocalColors.current.input.background.default,
                contentColor = contentColor
            ),
            elevation = CardDefaults.cardElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            border = BorderStroke(LocalDimens.current.container.border.xs, borderColor)
        ) {
            // Filling the whole card lets CenterVertically center the slots and text within the
            // card's minimum height.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(LocalDimens.current.container.padding.xs),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spacer comes after the leading content and is added whenever the lambda is
                // not null. The previews pass an empty {}, which still reserves the gap.
                leadingContent?.let {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Content in the slot that reads LocalContentColor, such as an icon's
                        // default tint, picks up the field's content color.
                        CompositionLocalProvider(LocalContentColor provides contentColor) {
                            it()
                        }
                        HorizontalSpacer(width = LocalDimens.current.container.gap.md)
                    }
                }

                // single view for either text or placeholder
                EDSAppText(
                    text = if (text.isEmpty() && placeholder != null) placeholder else text,
                    style = LocalTextStyles.current.paragraph.default.medium,
                    color = if (text.isEmpty() && placeholder != null) LocalColors.current.input.content.inactive else LocalColors.current.input.content.default,
                    modifier = Modifier.weight(1f)
                )

                // The spacer comes before the trailing content, mirroring the leading slot, so the
                // text is never flush against either slot.
                trailingContent?.let {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        HorizontalSpacer(width = LocalDimens.current.container.gap.md)
                        CompositionLocalProvider(LocalContentColor provides contentColor) {
                            it()
                        }
                    }
                }
            }
        }

        // The hint uses the error content color only when hasError is set.
        if (hint != null) {
            // The gap is drawn only together with the hint, matching the label's gap above the
            // card.
            VerticalSpacer(height = LocalDimens.current.container.gap.xxs)
            EDSAppText(
                text = hint,
                style = LocalTextStyles.current.label.default.large,
                color = if (hasError) LocalColors.current.input.content.error else LocalColors.current.input.content.default
            )
        }
    }
}

/**
 * Each preview function renders twice, once in light mode and once with UI_MODE_NIGHT_YES, to show
 * dark theme colors.
 */
@Preview(name = "Read Only Text Field - Light", locale = "en_GB",)
@Preview(
    name = "Read Only Text Field - Dark",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun Preview_App_ReadOnlyTextField() {
    // The theme wrapper provides the locals that the field reads.
    EDSAppTheme {
        EDSAppReadOnlyTextField(
            modifier = Modifier.padding(LocalDimens.current.container.padding.md),
            leadingContent = {},
            trailingContent = {},
            label = "This is a label",
            hint = "This is a hint",
            text = "wefwef",
            hasError = false
        )
    }
}

@Preview(name = "Read Only Text Field - Error - Light", locale = "en_GB",)
@Preview(
    name = "Read Only Text Field - Error - Dark",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun Preview_App_ReadOnlyTextField_error() {
    EDSAppTheme {
        // Empty text with a placeholder shows the placeholder in the inactive color. The error
        // border and the error hint color appear together.
        EDSAppReadOnlyTextField(
            modifier = Modifier.padding(LocalDimens.current.container.padding.md),
            leadingContent = {},
            trailingContent = {},
            label = "This is a label",
            hint = "This is a hint",
            text = "",
            placeholder = "This is a placeholder",
            hasError = true
        )
    }
}
