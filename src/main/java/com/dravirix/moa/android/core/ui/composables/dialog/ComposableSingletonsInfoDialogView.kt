/*
 * Holds one preview lambda that renders InfoDialogView with an empty string as its third argument.
 */
package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object `ComposableSingletons$InfoDialogViewKt` {
    internal val infoDialogWithoutDescription: @Composable () -> Unit = {
        InfoDialogView({}, "Title", "")
    }
}
