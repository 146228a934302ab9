package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object `ComposableSingletons$BaseDialogViewKt` {
    /**
     * Only this sample passes `extra = null` explicitly. The other samples rely on the parameter's
     * default.
     */
    internal val `lambda$_1343999919`: @Composable () -> Unit = {
        BaseDialogView(
            title = "title",
            description = "Description Text",
            cancelText = "cancelText",
            onCancel = {},
            onAction = {},
            buttonText = "buttonText",
            extra = null
        )
    }

    /**
     * Wrapping in Material3 `Surface` gives the dialog a themed background and content colour. The
     * inner lambda is read only when this one runs.
     */
    internal val `lambda$_200067978`: @Composable () -> Unit = {
        Surface(content = `lambda$_1343999919`)
    }

    internal val `lambda$1992664761`: @Composable () -> Unit = {
        BaseDialogView(
            title = "title",
            description = "Description Text",
            cancelText = "cancelText",
            onCancel = {},
            onAction = {},
            buttonText = "buttonText"
        )
    }

    internal val `lambda$_1158370594`: @Composable () -> Unit = {
        Surface(content = `lambda$1992664761`)
    }

    /**
     * Same arguments as the sample above, but kept as a separate instance with its own wrapper.
     */
    internal val `lambda$_1777178573`: @Composable () -> Unit = {
        BaseDialogView(
            title = "title",
            description = "Description Text",
            cancelText = "cancelText",
            onCancel = {},
            onAction = {},
            buttonText = "buttonText"
        )
    }

    internal val `lambda$828749294`: @Composable () -> Unit = {
        Surface(content = `lambda$_1777178573`)
    }

    /**
     * A null `title` exercises the layout without a heading.
     */
    internal val `lambda$11964248`: @Composable () -> Unit = {
        BaseDialogView(
            title = null,
            description = "Description Text",
            cancelText = "cancelText",
            onCancel = {},
            onAction = {},
            buttonText = "buttonText"
        )
    }

    internal val `lambda$_808650499`: @Composable () -> Unit = {
        Surface(content = `lambda$11964248`)
    }
}
