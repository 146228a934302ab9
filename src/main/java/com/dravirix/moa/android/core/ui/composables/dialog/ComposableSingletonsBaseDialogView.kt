/*
 * Holds fixed composable lambdas that render BaseDialogView with sample strings and no-op
 * callbacks. Each OnSurface lambda passes its sibling lambda as the Surface content, so each pair
 * differs only in the enclosing Material 3 Surface. The cases vary only in title and extra.
 */
package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object `ComposableSingletons$BaseDialogViewKt` {
    /**
     * Passes extra = null explicitly, unlike defaultDialog, which leaves extra at its default
     * value.
     */
    internal val dialogWithNullExtra: @Composable () -> Unit = {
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
     * Reuses the dialogWithNullExtra lambda object itself as content rather than wrapping it in a
     * new lambda.
     */
    internal val dialogWithNullExtraOnSurface: @Composable () -> Unit = {
        Surface(content = dialogWithNullExtra)
    }

    internal val defaultDialog: @Composable () -> Unit = {
        BaseDialogView(
            title = "title",
            description = "Description Text",
            cancelText = "cancelText",
            onCancel = {},
            onAction = {},
            buttonText = "buttonText"
        )
    }

    internal val defaultDialogOnSurface: @Composable () -> Unit = {
        Surface(content = defaultDialog)
    }

    /**
     * Passes exactly the same arguments as defaultDialog, so it renders the same dialog.
     */
    internal val secondDefaultDialog: @Composable () -> Unit = {
        BaseDialogView(
            title = "title",
            description = "Description Text",
            cancelText = "cancelText",
            onCancel = {},
            onAction = {},
            buttonText = "buttonText"
        )
    }

    internal val secondDefaultDialogOnSurface: @Composable () -> Unit = {
        Surface(content = secondDefaultDialog)
    }

    /**
     * Passing title = null shows that BaseDialogView accepts a nullable title.
     */
    internal val dialogWithoutTitle: @Composable () -> Unit = {
        BaseDialogView(
            title = null,
            description = "Description Text",
            cancelText = "cancelText",
            onCancel = {},
            onAction = {},
            buttonText = "buttonText"
        )
    }

    internal val dialogWithoutTitleOnSurface: @Composable () -> Unit = {
        Surface(content = dialogWithoutTitle)
    }
}
