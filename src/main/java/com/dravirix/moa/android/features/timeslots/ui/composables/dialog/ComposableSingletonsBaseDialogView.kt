package com.dravirix.moa.android.features.timeslots.ui.composables.dialog

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview contents for BaseDialogView, each also wrapped in a Surface.
@Suppress("ktlint:standard:function-naming", "ktlint:standard:backing-property-naming")
object ComposableSingletonsBaseDialogView {
    /**
     * Passes acceptButtonIcon as null explicitly. defaultDialog differs only in leaving that
     * parameter at its default.
     */
    internal val dialogWithNullAcceptIcon: @Composable () -> Unit =
        @Composable {
            BaseDialogView(
                titleText = "title",
                descriptionText = "Description Text",
                cancelButtonText = "cancelText",
                cancelButtonOnClick = {},
                acceptButtonText = "buttonText",
                acceptButtonOnClick = {},
                acceptButtonIcon = null,
            )
        }

    /**
     * Same dialog as dialogWithNullAcceptIcon, drawn on a material3 Surface so it gets the theme's
     * background and content colors.
     */
    internal val dialogWithNullAcceptIconOnSurface: @Composable () -> Unit =
        @Composable {
            Surface(
                content = dialogWithNullAcceptIcon,
            )
        }

    internal val defaultDialog: @Composable () -> Unit =
        @Composable {
            BaseDialogView(
                titleText = "title",
                descriptionText = "Description Text",
                cancelButtonText = "cancelText",
                cancelButtonOnClick = {},
                acceptButtonText = "buttonText",
                acceptButtonOnClick = {},
            )
        }

    internal val defaultDialogOnSurface: @Composable () -> Unit =
        @Composable {
            Surface(
                content = defaultDialog,
            )
        }
}
