package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.connect.l10n.asTranslatable

@Suppress("ktlint")
internal object `ComposableSingletons$EDSAppDialogViewKt` {
    /**
     * INFO omits `onPrimaryAction` and `actionText`, so both must have defaults and this case
     * shows the dialog without an action.
     */
    internal val `lambda$_251962704`: @Composable () -> Unit = {
        EDSAppDialogView(
            onDismiss = {},
            title = "TitleInfo".asTranslatable(),
            description = "DescriptionInfo".asTranslatable(),
            type = DialogType.INFO
        )
    }

    /**
     * WARNING and ERROR differ only in `type` and description key, so rendering differences come
     * from `DialogType`.
     */
    internal val `lambda$1372804619`: @Composable () -> Unit =
        {
            EDSAppDialogView(
                onDismiss = {},
                title = "Title".asTranslatable(),
                description = "DescriptionWarning".asTranslatable(),
                type = DialogType.WARNING,
                onPrimaryAction = {},
                actionText = "ActionText".asTranslatable()
            )
        }

    internal val `lambda$_1819186785`: @Composable () -> Unit =
        {
            EDSAppDialogView(
                onDismiss = {},
                title = "Title".asTranslatable(),
                description = "DescriptionError".asTranslatable(),
                type = DialogType.ERROR,
                onPrimaryAction = {},
                actionText = "ActionText".asTranslatable()
            )
        }
}
