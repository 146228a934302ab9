/*
 * Defines three SettingSwitchItem variants with a fixed header, fixed HTML text and callbacks that
 * do nothing, plus one wrapper per variant that places it in a Material 3 Surface. Each wrapper
 * reads its variant property only when invoked.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Preview content: SettingSwitchItem variants, each wrapped in a Surface.
internal object `ComposableSingletons$SwitchItemViewKt` {

    /**
     * Renders the switch in the on state. Its HTML text quotes the link with double quotes, while
     * the other two variants use single quotes.
     */
    internal val checkedSwitchItem: @Composable () -> Unit = {
        val onCheckedChange = remember<(Boolean) -> Unit> { { _ -> } }
        val onClick = remember<() -> Unit> { { } }
        SettingSwitchItem(
            checked = true,
            onCheckedChange = onCheckedChange,
            header = "Normal Text",
            htmlString = "Ein HTML Text und so weiter und etwas länger oder so <a href=\"https://www.google.com\">",
            onClick = onClick,
        )
    }

    internal val checkedSwitchItemPreview: @Composable () -> Unit = {
        Surface(content = checkedSwitchItem)
    }

    internal val uncheckedSwitchItem: @Composable () -> Unit = {
        val onCheckedChange = remember<(Boolean) -> Unit> { { _ -> } }
        val onClick = remember<() -> Unit> { { } }
        SettingSwitchItem(
            checked = false,
            onCheckedChange = onCheckedChange,
            header = "Normal Text",
            htmlString = "Ein HTML Text und so weiter und etwas länger oder so <a href='https://www.google.com'>",
            onClick = onClick,
        )
    }

    internal val uncheckedSwitchItemPreview: @Composable () -> Unit = {
        Surface(content = uncheckedSwitchItem)
    }

    /**
     * Takes the unchecked variant's arguments but passes isDestructive as false. The other two
     * variants leave that parameter at its default.
     */
    internal val nonDestructiveSwitchItem: @Composable () -> Unit = {
        val onCheckedChange = remember<(Boolean) -> Unit> { { _ -> } }
        val onClick = remember<() -> Unit> { { } }
        SettingSwitchItem(
            checked = false,
            onCheckedChange = onCheckedChange,
            header = "Normal Text",
            htmlString = "Ein HTML Text und so weiter und etwas länger oder so <a href='https://www.google.com'>",
            isDestructive = false,
            onClick = onClick,
        )
    }

    internal val nonDestructiveSwitchItemPreview: @Composable () -> Unit = {
        Surface(content = nonDestructiveSwitchItem)
    }
}
