package com.dravirix.moa.android.core.ui.composables.switch_

import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.theme.EDSAppForceColorScheme
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * # EDSApp Switch
 *
 * The essential EDSApp switch element. Displays the toggle state of an settings option.
 *
 * ## Design Considerations
 * - Place the switch right where the setting is displayed
 * - Use verbs like Enable and Disable on the switch when the state is obvious to the user
 * - Provide a label so the user can understand what the switch is for and use clear
 * (and concise) words for the ON/OFF positions like Yes or No
 * - Use the EDSAppSwitch instead of EDSSwitch. It provides a better support for
 * various themes like Encore.
 *
 * @param modifier the [Modifier] to be applied to the switch
 * @param checked whether Switch is checked or unchecked
 * @param enabled controls the enabled state of this switch. When `false`, this component
 * will not be clickable and appear disabled to accessibility services.
 * @param onCheckedChange called when the user clicks the Switch to change its state.
 * When `null`, the switch will be considered as read-only and unchangeable by touching.
 * @param colors [EDSSwitchColors] that will be used to resolve the colors used for this switch
 * in different states. See [EDSSwitchDefaults.colors].
 */
@Composable
fun EDSAppSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    colors: EDSSwitchColors = EDSSwitchDefaults.colors(enabled = enabled),
) {
    // Icon colors are left at the Material defaults
    val edsSwitchColors = androidx.compose.material3.SwitchDefaults.colors(
        checkedThumbColor = colors.checkedThumbColor,
        checkedTrackColor = colors.checkedTrackColor,
        checkedBorderColor = colors.checkedBorderColor,
        uncheckedThumbColor = colors.uncheckedThumbColor,
        uncheckedTrackColor = colors.uncheckedTrackColor,
        uncheckedBorderColor = colors.uncheckedBorderColor,
        disabledCheckedThumbColor = colors.disabledThumbColor,
        disabledCheckedTrackColor = colors.disabledTrackColor,
        disabledCheckedBorderColor = colors.disabledBorderColor,
        disabledUncheckedThumbColor = colors.disabledThumbColor,
        disabledUncheckedTrackColor = colors.disabledTrackColor,
        disabledUncheckedBorderColor = colors.disabledBorderColor,
    )

    // When disabled, the callback is dropped as well as `enabled` being set false, so no toggle
    // handler reaches Material even if one was passed. A null callback makes the switch read-only.
    // Disabled checked and unchecked states share one thumb, track and border colour above, so a
    // disabled switch shows its state only by thumb position. `thumbContent` stays empty, so the
    // thumb carries no icon.
    Switch(
        checked = checked,
        onCheckedChange = if (enabled) onCheckedChange else null,
        modifier = modifier,
        thumbContent = null,
        enabled = enabled,
        colors = edsSwitchColors,
    )
}

/**
 * This preview draws the Material Switch directly, with Material default colours, under the Encore
 * scheme rather than through EDSAppSwitch.
 */
@Preview(name = "Encore", group = "Encore")
@Composable
private fun Preview_EDSAppSwitch_Variants_Encore() {
    EDSAppForceColorScheme(dravirixEncore) {
        Surface(color = LocalColors.current.page.background.primary) {
            Switch(
                modifier = Modifier.padding(LocalDimens.current.container.gap.sm),
                checked = true,
                onCheckedChange = null,
            )
            Switch(
                modifier = Modifier.padding(LocalDimens.current.container.gap.sm),
                checked = false,
                onCheckedChange = null,
            )
        }
    }
}

@Preview
@Composable
private fun Preview_EDSAppSwitch_Variants() {
    EDSAppTheme {
        Surface(color = LocalColors.current.page.background.primary) {
            // A null callback makes these previews read-only. Their colours come from
            // EDSSwitchDefaults with `enabled` left true.
            EDSAppSwitch(
                modifier = Modifier.padding(LocalDimens.current.container.gap.sm),
                checked = true,
                onCheckedChange = null,
            )
            EDSAppSwitch(
                modifier = Modifier.padding(LocalDimens.current.container.gap.sm),
                checked = false,
                onCheckedChange = null,
            )
        }
    }
}
