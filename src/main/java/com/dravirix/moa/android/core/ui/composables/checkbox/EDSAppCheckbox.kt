/*
 * Draws a design-system checkbox: a fixed-height row holding a filled square with a Material
 * tri-state checkbox and an optional one-line label, where the row, not the checkbox, takes the
 * tap. EDSAppCheckbox folds checked and indeterminate into one ToggleableState. That state drives
 * both the row's toggle semantics and the drawn mark. Colors come from EDSAppCheckboxDefaults for
 * the same state unless the caller passes its own. PreviewCheckboxStateColumn pairs an enabled and
 * a disabled instance, and the previews show the three states under the app theme or a forced
 * dravirixEncore scheme.
 */
package com.dravirix.moa.android.core.ui.composables.checkbox

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppForceColorScheme
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * The component keeps no checked state of its own and only reports requested changes through
 * onCheckedChange. The default colors are computed from checked, indeterminate and enabled, so a
 * caller passing its own colors must match them to the state.
 */
@Composable
fun EDSAppCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    labelText: String? = null,
    enabled: Boolean = true,
    indeterminate: Boolean = false,
    colors: EDSAppCheckboxColors = EDSAppCheckboxDefaults.colors(
        checked,
        indeterminate,
        enabled
    ),
) {
    // Indeterminate wins over checked: checked = true with indeterminate = true still draws the
    // indeterminate mark.
    val toggleableState = when {
        indeterminate -> ToggleableState.Indeterminate
        checked -> ToggleableState.On
        else -> ToggleableState.Off
    }

    // Remembered so the same interaction source survives recompositions; it is handed only to the
    // row's toggleable modifier.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole row is toggleable, so the inner checkbox gets no click handler of its own
    val toggleModifier = if (onCheckedChange != null && enabled) {
        // This branch runs only when enabled is already true, hence the literal true. indication =
        // null removes the pressed ripple on the row. The click lambda is keyed on onCheckedChange
        // and checked so it never captures a stale value. It always sends the inverse of checked,
        // so tapping an indeterminate box with checked = false reports true.
        modifier.triStateToggleable(
            state = toggleableState,
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            role = Role.Checkbox,
            onClick = remember(onCheckedChange, checked) {
                { onCheckedChange(!checked) }
            }
        )
    } else {
        // A null callback or enabled = false leaves the caller's modifier untouched, so the row
        // has no click handling or toggle semantics.
        modifier
    }

    // The toggle modifier comes before height and padding, so the padded area is part of the tap
    // target. The row height stays ContainerHeight whether or not a label is shown.
    Row(
        modifier = toggleModifier
            .height(EDSAppCheckboxDefaults.ContainerHeight)
            .padding(horizontal = LocalDimens.current.container.padding.xs, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Paints colors.backgroundColor behind the checkbox at the same size, so the square shows
        // the state's fill color.
        Box(
            modifier = Modifier
                .size(EDSAppCheckboxDefaults.CheckboxSize)
                .background(color = colors.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // onClick = null stops the checkbox from handling taps itself. The design colors are
            // mapped onto Material's slots: backgroundColor fills the checked state and the
            // disabled checked and indeterminate states, and borderColor draws the unchecked
            // outline.
            TriStateCheckbox(
                state = toggleableState,
                onClick = null,
                modifier = Modifier.size(EDSAppCheckboxDefaults.CheckboxSize),
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = colors.backgroundColor,
                    uncheckedColor = colors.borderColor,
                    checkmarkColor = colors.indicatorColor,
                    disabledCheckedColor = colors.backgroundColor,
                    disabledUncheckedColor = colors.borderColor,
                    disabledIndeterminateColor = colors.backgroundColor
                )
            )
        }
        // A null, empty or whitespace-only label is skipped, leaving only the box. Otherwise the
        // label is clipped to one line.
        if (!labelText.isNullOrBlank()) {
            EDSAppText(
                text = labelText,
                style = LocalTextStyles.current.label.default.large,
                maxLines = 1,
                color = colors.labelColor,
            )
        }
    }
}

/**
 * Stacks two copies of the same state 72 dp apart. The first is enabled with a no-op callback, so
 * it is tappable but never changes. The second is disabled with no callback.
 */
@Composable
internal fun PreviewCheckboxStateColumn(
    checked: Boolean,
    indeterminate: Boolean = false,
    labelText: String? = null,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(72.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same no-op lambda is passed on every recomposition.
        val handleChange = remember { { _: Boolean -> } }

        EDSAppCheckbox(
            checked = checked,
            onCheckedChange = handleChange,
            labelText = labelText,
            enabled = true,
            indeterminate = indeterminate
        )
        EDSAppCheckbox(
            checked = checked,
            onCheckedChange = null,
            labelText = labelText,
            enabled = false,
            indeterminate = indeterminate
        )
    }
}

/**
 * Unchecked, checked and indeterminate columns without labels under the app theme.
 */
@Preview
@Composable
private fun Preview_EDSCheckbox_Variants() {
    EDSAppTheme {
        Surface {
            Box(
                modifier = Modifier.padding(vertical = 64.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier.wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PreviewCheckboxStateColumn(checked = false)
                    PreviewCheckboxStateColumn(checked = true)
                    PreviewCheckboxStateColumn(checked = false, indeterminate = true)
                }
            }
        }
    }
}

/**
 * The same three columns with labels, rendered once in light and once in dark mode.
 */
@PreviewLightDark
@Composable
private fun Preview_EDSCheckbox_WithLabel() {
    EDSAppTheme {
        Surface {
            Box(
                modifier = Modifier.padding(vertical = 64.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier.wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PreviewCheckboxStateColumn(checked = false, labelText = "Unchecked")
                    PreviewCheckboxStateColumn(checked = true, labelText = "Checked")
                    PreviewCheckboxStateColumn(
                        checked = false,
                        indeterminate = true,
                        labelText = "Indeterminate"
                    )
                }
            }
        }
    }
}

/**
 * Labeled columns with the dravirixEncore scheme forced in place of the app theme.
 */
@PreviewLightDark
@Composable
private fun Preview_EDSCheckbox_WithLabel_Encore() {
    EDSAppForceColorScheme(colorScheme = dravirixEncore) {
        Surface {
            Box(
                modifier = Modifier.padding(vertical = 64.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier.wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PreviewCheckboxStateColumn(checked = false, labelText = "Unchecked")
                    PreviewCheckboxStateColumn(checked = true, labelText = "Checked")
                    PreviewCheckboxStateColumn(
                        checked = false,
                        indeterminate = true,
                        labelText = "Indeterminate"
                    )
                }
            }
        }
    }
}

/**
 * Unlabeled columns under the forced dravirixEncore scheme, in light and dark.
 */
@PreviewLightDark
@Composable
private fun Preview_EDSCheckbox_Variants_Encore() {
    EDSAppForceColorScheme(colorScheme = dravirixEncore) {
        Surface {
            Box(
                modifier = Modifier.padding(vertical = 64.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier.wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PreviewCheckboxStateColumn(checked = false)
                    PreviewCheckboxStateColumn(checked = true)
                    PreviewCheckboxStateColumn(checked = false, indeterminate = true)
                }
            }
        }
    }
}
