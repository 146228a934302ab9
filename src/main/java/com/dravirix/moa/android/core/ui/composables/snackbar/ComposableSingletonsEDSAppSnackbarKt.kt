/*
 * Holds two composable lambdas that draw sample snackbars with fixed text and callbacks that do
 * nothing. allSnackbars stacks the success, info, warning and alert variants in a start-aligned
 * column, while successSnackbar draws the success variant alone. Each snackbar is capped at 398 dp
 * wide.
 */
package com.dravirix.moa.android.core.ui.composables.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

object ComposableSingletonsEDSAppSnackbarKt {
    /**
     * The spacing between snackbars is the medium container gap from whatever LocalDimens the
     * calling composition provides.
     */
    internal val allSnackbars: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
            horizontalAlignment = Alignment.Start
        ) {
            EDSAppSuccessSnackbar(
                message = "This is a success message",
                onClose = {},
                modifier = Modifier.widthIn(max = 398.dp)
            )

            EDSAppInfoSnackbar(
                message = "This is an info message",
                onClose = {},
                isCloseable = true,
                isExpanded = false,
                onAction = {},
                modifier = Modifier.widthIn(max = 398.dp)
            )

            // Info and warning get the same flags except isExpanded, which is true only here,
            // paired with the longest message.
            EDSAppWarningSnackbar(
                message = "This is a warning message. This is longer and should wrap when expanded.",
                onClose = {},
                onAction = {},
                isCloseable = true,
                isExpanded = true,
                modifier = Modifier.widthIn(max = 398.dp)
            )

            EDSAppAlertSnackbar(
                message = "This is an alert message",
                onClose = {},
                modifier = Modifier.widthIn(max = 398.dp)
            )
        }
    }

    /**
     * Draws the same success variant as allSnackbars, but with no surrounding column or gap.
     */
    internal val successSnackbar: @Composable () -> Unit = @Composable {
        EDSAppSuccessSnackbar(
            message = "This is a success message!",
            onClose = {},
            modifier = Modifier.widthIn(max = 398.dp)
        )
    }
}
