/*
 * Holds one composable lambda that shows InfoDialogView with a title, an empty description and a
 * no-op dismiss callback, for previewing the dialog without description text.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.dialog

import androidx.compose.runtime.Composable

// Preview content for InfoDialogView.
@Suppress("ktlint:standard:function-naming", "ktlint:standard:backing-property-naming")
object ComposableSingletonsInfoDialogView {
    internal val infoDialogWithoutDescription: @Composable () -> Unit =
        @Composable {
            InfoDialogView(
                onDismissRequest = {},
                title = "Title",
                description = "",
            )
        }
}
