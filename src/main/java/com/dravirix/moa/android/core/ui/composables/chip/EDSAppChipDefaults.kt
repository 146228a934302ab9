/*
 * Builds the full chip color set for one selection flag from the emphasized action tokens in the
 * current LocalColors. Every slot takes the selected group when isSelected is true and the
 * selectable group otherwise. The enabled, pressed and disabled slots map to the default, pressed
 * and inactive tokens. The chip then gets one EDSAppChipColors value that holds all nine colors.
 */
package com.dravirix.moa.android.core.ui.composables.chip

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * This component establishes EDS specific defaults and resolves Role/State dependent [EDSAppChipColors]
 *
 */
object EDSAppChipDefaults {

    /**
     * It must be called from a composable because it reads the LocalColors composition local.
     */
    @Composable
    fun colors(isSelected: Boolean) = LocalColors.current.action.emphasized.let { emphasized ->
        EDSAppChipColors(
            containerColorEnabled = if (isSelected) {
                emphasized.background.selected.default
            } else {
                emphasized.background.selectable.default
            },
            contentColorEnabled = if (isSelected) {
                emphasized.content.selected.inverted
            } else {
                emphasized.content.selectable.default
            },
            borderColorEnabled = if (isSelected) {
                emphasized.border.selected.default
            } else {
                emphasized.border.selectable.default
            },
            containerColorPressed = if (isSelected) {
                emphasized.background.selected.pressed
            } else {
                emphasized.background.selectable.pressed
            },
            contentColorPressed = if (isSelected) {
                // A selected chip keeps the inverted content color when pressed, so on press only
                // its container and border change.
                emphasized.content.selected.inverted
            } else {
                emphasized.content.selectable.pressed
            },
            borderColorPressed = if (isSelected) {
                emphasized.border.selected.pressed
            } else {
                emphasized.border.selectable.pressed
            },
            containerColorDisabled = if (isSelected) {
                emphasized.background.selected.inactive
            } else {
                emphasized.background.selectable.inactive
            },
            contentColorDisabled = if (isSelected) {
                // Disabled slots use the inactive token of whichever group the selection picks.
                emphasized.content.selected.inactive
            } else {
                emphasized.content.selectable.inactive
            },
            borderColorDisabled = if (isSelected) {
                emphasized.border.selected.inactive
            } else {
                emphasized.border.selectable.inactive
            },
        )
    }
}
