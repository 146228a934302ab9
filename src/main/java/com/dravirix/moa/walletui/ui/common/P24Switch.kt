/*
 * Wraps the Material switch in the wallet's theme colours and adds accessibility semantics. The
 * caller gives separate action and state labels for the checked and unchecked positions, and on
 * each recomposition the pair that matches `checked` is applied.
 */
package com.dravirix.moa.walletui.ui.common

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * A switch in the wallet's colours whose action and state are read out with the given labels.
 */
@Composable
fun P24Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    switchActionLabelUnChecked: String? = null,
    switchActionLabelChecked: String? = null,
    switchStateLabelUnChecked: String? = null,
    switchStateLabelChecked: String? = null,
) {
    // Read from the composition local, so the track and thumb colours follow whichever app colour
    // scheme is provided above this call.
    val colors = LocalAppColorScheme.current
    // With checked true only switchActionLabelChecked counts; if that one is null, no custom
    // description or click action is set, even when the other label is given.
    val actionLabel = if (checked) switchActionLabelChecked else switchActionLabelUnChecked
    val stateLabel = if (checked) switchStateLabelChecked else switchStateLabelUnChecked
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        modifier = modifier.semantics {
            // stateDescription is only overridden when a label exists for the current state.
            stateLabel?.let { stateDescription = it }
            actionLabel?.let { label ->
                contentDescription = label
                // The custom action mirrors a tap by passing the inverted value, and returns true
                // to report it as handled.
                onClick(label = label) { onCheckedChange(!checked); true }
            }
        },
        colors = SwitchDefaults.colors(
            checkedTrackColor = colors.interaction,
            checkedThumbColor = colors.onPrimary,
            uncheckedTrackColor = colors.disabled,
            uncheckedThumbColor = colors.background,
        ),
    )
}
