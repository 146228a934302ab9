/*
 * Renders a themed text input: an optional label above, a rounded, bordered box holding optional
 * leading content, a placeholder stacked under the editable text and optional trailing content,
 * then an optional hint below. The public composable forwards everything to an internal content
 * composable, which tracks focus through a remembered focus listener. It feeds enabled, error,
 * focus and non-empty flags into a color resolver that picks theme input tokens and animates each
 * color change. The private previews exercise these states, and the focused one forces focus
 * through the internal override.
 */
package com.dravirix.moa.android.core.ui.composables.inputfield

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.spacer.HorizontalSpacer
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.icons.MoaIcons
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Minimum height of the decorated input box; it is applied with defaultMinSize, so multi-line text
 * or tall content can still grow the box beyond it.
 */
internal val EDSAppInputFieldMinHeight = 48.dp

/**
 * Text entry field.
 *
 * A text input with optional label, leading/trailing icons (or any composable icons),
 * hint text and error state. The background color is driven by the theme's input color tokens.
 *
 * It handles focus handling internally, so the consumer only needs to provide the [value],
 * [onValueChanged], and state composables like [leadingContent]/[trailingContent].
 *
 * Consumers should pass Material3 [Icon]s or [IconButton]s as content (similar to the standard
 * `TextField(leadingIcon | trailingIcon)` APIs). This provides full control to consume content descriptions for accessibility
 * if needed as well as enables clickable icons using [IconButton].
 * The composable already wraps provided icons content in `Row` so consumer only need to set the [Icon] or [Icon] wrapped into its corresponding [IconButton].
 *
 * ```kotlin
 * EDSAppInputField(
 *     value = email,
 *     onValueChanged = { email = it },
 *     label = "Email",
 *     hint = "Appears in every invoice",
 *     leadingContent = {
 *         Icon(
 *             imageVector = Icons.Rounded.Email,
 *             contentDescription = "mail"
 *         )
 *     },
 *     trailingContent = {
 *         IconButton(
 *             onClick = onClearEmail,
 *         ) {
 *             Icon(
 *                 imageVector = Icons.Rounded.Close,
 *                 contentDescription = "clear"
 *             )
 *         }
 *     }
 * )
 *
 * ```
 *
 * @param value The current text of the input.
 * @param onValueChanged The callback with the value the users typed.
 * @param modifier Modifier for the container of the complete component
 * @param label A label for the text input
 * @param placeholder the placeholder of the text input
 * @param hint the hint shown beneath the input field.
 * @param leadingContent the leading content (e.g. icon) shown at the beginning inside the input field.
 * @param trailingContent the trailing content (e.g. clear action button or icon) shown at the end inside the input field.
 * @param singleLine  Defines if only a single line is allowed.
 * @param enabled  Defines if the input is enabled to type or not.
 * @param hasError  Defines if the input has an error or not.
 * @param keyboardOptions to provide the keyboard options
 * @param keyboardActions to provide the keyboard actions
 */
@Composable
public fun EDSAppInputField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    placeholder: String? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    hasError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Passes every argument through unchanged and leaves focusedStateOverride at null, so public
    // callers always get colors driven by the real focus tracked inside the content composable.
    EDSAppInputFieldContent(
        value = value,
        onValueChanged = onValueChanged,
        modifier = modifier,
        label = label,
        hint = hint,
        placeholder = placeholder,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        singleLine = singleLine,
        enabled = enabled,
        hasError = hasError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Holds the layout and state behind EDSAppInputField. It also takes focusedStateOverride, so a
 * caller in this module (the focused preview) can show focus colors without the field actually
 * gaining focus; any non-null value wins over the tracked focus for every color decision.
 */
@Composable
internal fun EDSAppInputFieldContent(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    placeholder: String? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    hasError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    // When not null, used instead of the tracked focus state
    focusedStateOverride: Boolean? = null,
) {
    // Written only by the focus modifier below and read when resolving colors, so a focus change
    // triggers recomposition with the new focus colors.
    var hasFocus by remember { mutableStateOf(false) }

    // Resolved on every composition because the flags change as the user types or moves focus; for
    // example, typing the first character flips hasValue from false to true, which moves the text
    // color from default to filled when not focused.
    val colors = resolveInputFieldColors(
        enabled = enabled,
        hasError = hasError,
        isFocused = focusedStateOverride ?: hasFocus,
        hasValue = value.isNotEmpty(),
    )
    // Leading and trailing content always get the default content color, whatever the enabled,
    // error or focus state, unlike the text, border and background.
    val contentColor = LocalColors.current.input.content.default

    // The field text and the cursor both use the animated state color, so they fade together when
    // the state changes.
    val textStyle = LocalTextStyles.current.paragraph.default.medium.copy(color = colors.text)

    Column(
        modifier = modifier,
    ) {
        if (label != null) {
            // The label reacts only to enabled; error and focus do not change its color.
            EDSAppText(
                text = label,
                style = LocalTextStyles.current.label.default.medium,
                color = if (enabled) LocalColors.current.input.content.default else LocalColors.current.input.content.inactive,
            )

            // The gap is emitted only together with the label, so a field without a label starts
            // directly at the input box.
            VerticalSpacer(LocalDimens.current.container.gap.xxs)
        }

        // Remembered with no keys so the same modifier instance is reused on every recomposition;
        // it only writes to the hasFocus state, which stays the same object for the life of this
        // composition.
        val focusModifier = remember {
            Modifier.onFocusChanged {
                hasFocus = it.isFocused
            }
        }

        // The decorationBox wraps the raw text in the styled container; the focus modifier sits on
        // the text field itself, so tapping the icons or padding area moves focus only if the text
        // field handles that tap.
        BasicTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = focusModifier,
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            cursorBrush = SolidColor(colors.text),
            decorationBox = { innerTextField ->
                val shape = RoundedCornerShape(LocalDimens.current.container.radius.sm)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = EDSAppInputFieldMinHeight)
                        .background(
                            color = colors.background,
                            shape = shape,
                        )
                        .border(
                            width = LocalDimens.current.container.border.xs,
                            color = colors.border,
                            shape = shape,
                        ),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Inner padding is applied here, not on the outer Box, so the background and
                    // border reach the edges of the minimum-height box while the content is inset.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = LocalDimens.current.container.padding.md,
                                vertical = LocalDimens.current.container.padding.xs,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The gap after the leading content sits inside the same conditional Row,
                        // so no stray space is added when there is no leading content.
                        if (leadingContent != null) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Material3 Icon uses LocalContentColor as its default tint, so an
                                // Icon passed without a tint picks up the input content color; the
                                // previews pass that same value explicitly.
                                CompositionLocalProvider(
                                    LocalContentColor provides contentColor,
                                ) {
                                    leadingContent()
                                }

                                HorizontalSpacer(LocalDimens.current.container.gap.md)
                            }
                        }

                        // Weight 1f gives the text area all the width left over after the leading
                        // and trailing rows, which keep their natural width.
                        Box(modifier = Modifier.weight(1f)) {
                            // Shown only while the value is empty. Because it is placed in the Box
                            // before innerTextField, the cursor and any typed text draw on top of
                            // it. It uses the resolved text color, so while empty it shows the
                            // focus color when focused and the default color otherwise.
                            if (value.isEmpty() && placeholder != null) {
                                EDSAppText(
                                    text = placeholder,
                                    style = LocalTextStyles.current.paragraph.default.medium,
                                    color = colors.text,
                                )
                            }

                            // BasicTextField expects its decorationBox to call innerTextField
                            // exactly once; leaving it out would render no editable text.
                            innerTextField()
                        }

                        // Mirrors the leading block with the gap placed before the content, so
                        // spacing always stays between the text area and the icon.
                        if (trailingContent != null) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                HorizontalSpacer(LocalDimens.current.container.gap.md)

                                CompositionLocalProvider(
                                    LocalContentColor provides contentColor,
                                ) {
                                    trailingContent()
                                }
                            }
                        }
                    }
                }
            },
        )

        // The hint uses its own animated color, which follows only enabled and error, so focusing
        // the field does not change it.
        if (hint != null) {
            VerticalSpacer(LocalDimens.current.container.gap.xxs)
            EDSAppText(
                text = hint,
                style = LocalTextStyles.current.label.default.large,
                color = colors.hint,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Chooses each color through a when block whose first matching branch wins, in the order disabled,
 * error, focus and then default (filled applies to text only). For example, enabled=true,
 * hasError=true, isFocused=true gives error background, border, text and hint, because error is
 * checked before focus. With enabled=false the inactive tokens win even when hasError is true.
 */
@Composable
private fun resolveInputFieldColors(enabled: Boolean, hasError: Boolean, isFocused: Boolean, hasValue: Boolean): InputFieldColors {
    val inputColors = LocalColors.current.input

    // animateColorAsState animates from the previous target to the new one instead of jumping, so
    // the returned value can sit between two tokens for a few frames after a state change.
    val backgroundColor = animateColorAsState(
        targetValue = when {
            !enabled -> inputColors.background.inactive
            hasError -> inputColors.background.error
            isFocused -> inputColors.background.focus
            else -> inputColors.background.default
        },
        label = "backgroundColorAnimation",
    )

    val borderColor = animateColorAsState(
        targetValue = when {
            !enabled -> inputColors.border.inactive
            hasError -> inputColors.border.error
            isFocused -> inputColors.border.focus
            else -> inputColors.border.default
        },
        label = "borderColorAnimation",
    )

    val textColor = animateColorAsState(
        targetValue = when {
            !enabled -> inputColors.content.inactive
            hasError -> inputColors.content.error
            isFocused -> inputColors.content.focus
            // Filled is checked only after focus, so a focused field with text shows the focus
            // color, and filled appears only once focus leaves a non-empty enabled field without
            // error.
            hasValue -> inputColors.content.filled
            else -> inputColors.content.default
        },
        label = "contentColorAnimation",
    )

    // There is no focus or filled branch here: an enabled field without error always targets the
    // default content color for its hint.
    val hintTextColor = animateColorAsState(
        targetValue = when {
            !enabled -> inputColors.content.inactive
            hasError -> inputColors.content.error
            else -> inputColors.content.default
        },
        label = "hintTextColorAnimation",
    )

    // Reads the current animated values, so each InputFieldColors holds one frame's colors and a
    // new one is built as the animations progress.
    return InputFieldColors(
        background = backgroundColor.value,
        border = borderColor.value,
        text = textColor.value,
        hint = hintTextColor.value,
    )
}

/**
 * Each preview pair renders the same call under the light and dark night modes inside EDSAppTheme,
 * so token differences between themes can be compared side by side.
 */
@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField() {
    EDSAppTheme {
        // The value is non-empty, so the placeholder is passed but never drawn; the leading icon
        // reads the provided LocalContentColor for its tint.
        EDSAppInputField(
            label = "Label",
            placeholder = "Placeholder",
            value = "Filled",
            onValueChanged = { },
            leadingContent = {
                Icon(
                    imageVector = MoaIcons.Xs,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            },
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_error() {
    EDSAppTheme {
        // With hasError the background, border, text and hint all resolve to the error tokens, so
        // the hint shows in the error color here.
        EDSAppInputField(
            label = "Label",
            placeholder = "Placeholder",
            value = "Filled",
            onValueChanged = { },
            leadingContent = {
                Icon(
                    imageVector = MoaIcons.Xs,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            },
            hasError = true,
            hint = "Hint text",
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_hint() {
    EDSAppTheme {
        // Label and hint together without icons; the hint resolves to the default content color
        // because the field is enabled and has no error.
        EDSAppInputField(
            label = "Label",
            hint = "Hint text",
            placeholder = "Placeholder",
            value = "Filled",
            onValueChanged = { },
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_startIconOnly() {
    EDSAppTheme {
        // No label is given, so the input box starts at the top of the Column with no spacer above
        // it.
        EDSAppInputField(
            value = "Filled",
            placeholder = "Placeholder",
            onValueChanged = { },
            leadingContent = {
                Icon(
                    imageVector = MoaIcons.Xs,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            },
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_endIconOnly() {
    EDSAppTheme {
        // The gap is placed only before the trailing icon, so the text area starts right after the
        // left padding.
        EDSAppInputField(
            value = "Filled",
            placeholder = "Placeholder",
            onValueChanged = { },
            trailingContent = {
                Icon(
                    imageVector = MoaIcons.Xs,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            },
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_startAndEndIcon() {
    EDSAppTheme {
        // Both icons take their natural width, and the weighted text area fills the space between
        // them.
        EDSAppInputField(
            value = "Filled",
            placeholder = "Placeholder",
            onValueChanged = { },
            leadingContent = {
                Icon(
                    imageVector = MoaIcons.Xs,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            },
            trailingContent = {
                Icon(
                    imageVector = MoaIcons.Xs,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            },
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_placeholder() {
    EDSAppTheme {
        // An empty value is the only case where the placeholder text is drawn.
        EDSAppInputField(
            value = "",
            placeholder = "Placeholder",
            onValueChanged = { },
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_focused() {
    EDSAppTheme {
        // Calls the internal composable directly because only it accepts focusedStateOverride;
        // setting it to true shows focus colors in a static preview where nothing can gain real
        // focus.
        EDSAppInputFieldContent(
            value = "Input text",
            placeholder = "Placeholder",
            onValueChanged = { },
            focusedStateOverride = true,
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_deactivated() {
    EDSAppTheme {
        // With enabled false every resolved color uses the inactive tokens and the label rule
        // falls to its inactive branch, although no label is passed here.
        EDSAppInputField(
            value = "",
            placeholder = "Placeholder",
            onValueChanged = { },
            enabled = false,
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
@Preview(
    name = "Dark Theme Editions",
    group = "Theme Editions",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun Preview_EDSAppInputField_filled() {
    EDSAppTheme {
        // Not focused and non-empty, so the text resolves to the filled content color.
        EDSAppInputField(
            value = "Input text",
            placeholder = "Placeholder",
            onValueChanged = { },
        )
    }
}

@Preview(
    name = "Light Theme Editions",
    group = "Theme Editions",
    showBackground = true,
)
/**
 * This dark variant has no name or group, so it is listed apart from the grouped theme previews
 * above.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun Preview_EDSAppInputField_Encore() {
    // Disabled and empty with a trailing icon: the placeholder and border use inactive colors,
    // while the icon keeps the default content color from the provider.
    EDSAppTheme {
        EDSAppInputField(
            value = "",
            placeholder = "Placeholder",
            onValueChanged = { },
            enabled = false,
            trailingContent = {
                Icon(
                    imageVector = MoaIcons.Xs,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            },
        )
    }
}
