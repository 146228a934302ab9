/*
 * Resolves the colors a checkbox draws with by reading the emphasized action tokens from the
 * current LocalColors and choosing among them by the checked, indeterminate and enabled flags.
 * Size and line-limit constants sit beside it, and the result is one EDSAppCheckboxColors value.
 */
package com.dravirix.moa.android.core.ui.composables.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppSizePrimitives
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * This component establishes EDS specific defaults and resolves Role/State dependent [EDSAppCheckboxColors]
 *
 */
object EDSAppCheckboxDefaults {

    const val LABEL_MAX_LINES = 1

    val ContainerHeight = EDSAppSizePrimitives.s48

    val CheckboxSize = EDSAppSizePrimitives.s16

    /**
     * An indeterminate box counts as selected, so it gets the same container, border and indicator
     * colors as a checked one; for example, checked=false, indeterminate=true and enabled=false
     * yield the selected inactive tokens.
     */
    @Composable
    fun colors(
        checked: Boolean,
        indeterminate: Boolean,
        enabled: Boolean,
    ) = LocalColors.current.action.emphasized.let { emphasized ->
        val isSelected = checked || indeterminate

        val containerColor = if (isSelected) {
            if (enabled) emphasized.background.selected.default else emphasized.background.selected.inactive
        } else {
            if (enabled) emphasized.background.selectable.default else emphasized.background.selectable.inactive
        }

        val borderColor = if (isSelected) {
            if (enabled) emphasized.border.selected.default else emphasized.border.selected.inactive
        } else {
            if (enabled) emphasized.border.selectable.default else emphasized.border.selectable.inactive
        }

        val checkBoxColor = if (isSelected) {
            if (enabled) emphasized.content.selected.inverted else emphasized.content.selected.inactive
        } else {
            // An unselected box draws no indicator at all.
            Color.Transparent
        }

        // Only the enabled flag decides this color, and it is passed on as labelColor.
        val checkmarkColor = if (!enabled) {
            emphasized.content.selectable.inactive
        } else {
            LocalColors.current.content.primary
        }
        EDSAppCheckboxColors(
            backgroundColor = containerColor,
            borderColor = borderColor,
            indicatorColor = checkBoxColor,
            labelColor = checkmarkColor,
        )
    }
}
