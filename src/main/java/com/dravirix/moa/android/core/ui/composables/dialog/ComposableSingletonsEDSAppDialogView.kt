package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.connect.l10n.asTranslatable

@Suppress("ktlint")
internal object `ComposableSingletons$EDSAppDialogViewKt` {
    /**
     * INFO omits `onActionButtonClicked` and `actionButtonText`, so both must have defaults and this case
     * shows the dialog without an action.
     */
    internal val infoDialog: @Composable () -> Unit = {
        EDSAppDialogView(
            onDismissRequest = {},
            title = "TitleInfo".asTranslatable(),
            description = "DescriptionInfo".asTranslatable(),
            dialogType = DialogType.INFO
        )
    }

    /**
     * WARNING and ERROR differ only in `dialogType` and description key, so rendering differences come
     * from `DialogType`.
     */
    internal val warningDialog: @Composable () -> Unit =
        {
            EDSAppDialogView(
                onDismissRequest = {},
                title = "Title".asTranslatable(),
                description = "DescriptionWarning".asTranslatable(),
                dialogType = DialogType.WARNING,
                onActionButtonClicked = {},
                actionButtonText = "ActionText".asTranslatable()
            )
        }

    internal val errorDialog: @Composable () -> Unit =
        {
            EDSAppDialogView(
                onDismissRequest = {},
                title = "Title".asTranslatable(),
                description = "DescriptionError".asTranslatable(),
                dialogType = DialogType.ERROR,
                onActionButtonClicked = {},
                actionButtonText = "ActionText".asTranslatable()
            )
        }
}
