package com.dravirix.moa.android.features.timeslots.ui.composables.dialog

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview contents for BaseDialogView, each also wrapped in a Surface.
@Suppress("ktlint:standard:function-naming", "ktlint:standard:backing-property-naming")
object ComposableSingletonsBaseDialogView {
    /**
     * Passes acceptButtonIcon as null explicitly. lambda_148747987 differs only in leaving that
     * parameter at its default.
     */
    internal val lambda_n1147169173: @Composable () -> Unit =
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
     * Same dialog as lambda_n1147169173, drawn on a material3 Surface so it gets the theme's
     * background and content colors.
     */
    internal val lambda_n16925808: @Composable () -> Unit =
        @Composable {
            Surface(
                content = lambda_n1147169173,
            )
        }

    internal val lambda_148747987: @Composable () -> Unit =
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

    internal val lambda_1278991352: @Composable () -> Unit =
        @Composable {
            Surface(
                content = lambda_148747987,
            )
        }
}
