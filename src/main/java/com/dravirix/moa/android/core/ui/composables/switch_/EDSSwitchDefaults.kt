/*
 * Builds a switch color set from the current theme's emphasized action colors, choosing the
 * default or inactive shade of each checked and unchecked track and border by the enabled flag.
 * The disabled thumb, track and border take the inactive selectable tokens whatever enabled is. It
 * reads LocalColors, so it must run inside a composition.
 */
package com.dravirix.moa.android.core.ui.composables.switch_

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

object EDSSwitchDefaults {
    /**
     * Represents the default colors used in a EDSApp switch.
     *
     * @param enabled `true` for enabled switch, disabled otherwise
     *
     * @return an instance of [EDSSwitchColors]
     */

    @Composable
    fun colors(enabled: Boolean): EDSSwitchColors {
        // Every action color below comes from this one emphasized group; only the unchecked thumb
        // uses the page background instead.
        val action = LocalColors.current.action.emphasized
        val checkedThumbColor = action.content.selected.inverted

        // With enabled false, the checked track takes the inactive shade, so it already looks
        // dimmed apart from the separate disabled slots.
        val checkedTrackColor = if (enabled) {
            action.background.selected.default
        } else {
            action.background.selected.inactive
        }
        val checkedBorderColor = if (enabled) {
            action.border.selected.default
        } else {
            action.border.selected.inactive
        }

        val uncheckedTrackColor = if (enabled) {
            action.background.selectable.default
        } else {
            action.background.selectable.inactive
        }
        val uncheckedBorderColor = if (enabled) {
            action.border.selectable.default
        } else {
            action.border.selectable.inactive
        }
        val uncheckedThumbColor = LocalColors.current.page.background.primary

        val disableThumbColor = action.content.selectable.inactive
        val disabledTrackColor = action.background.selectable.inactive
        val disabledBorderColor = action.border.selectable.inactive
        return EDSSwitchColors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor,
            checkedBorderColor = checkedBorderColor,
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = uncheckedTrackColor,
            uncheckedBorderColor = uncheckedBorderColor,
            disabledThumbColor = disableThumbColor,
            disabledTrackColor = disabledTrackColor,
            disabledBorderColor = disabledBorderColor,
        )
    }
}
