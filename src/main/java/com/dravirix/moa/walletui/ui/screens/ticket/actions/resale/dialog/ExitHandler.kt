/*
 * Catches system back presses and opens an exit confirmation dialog instead, leaving only after
 * the user confirms. One remembered flag is shared by the back handler, both dialog callbacks and
 * the returned setter.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun rememberExitConfirmationHandler(onConfirmExit: () -> Unit): (Boolean) -> Unit {
    val openDialog = remember { mutableStateOf(false) }

    // Back presses open the confirmation dialog instead of leaving directly
    BackHandler {
        openDialog.value = true
    }

    val isDialogOpen = openDialog.value
    // Clears the flag before calling onConfirmExit, so the dialog is already marked closed when
    // the exit runs.
    val confirm = remember(onConfirmExit) {
        {
            openDialog.value = false
            onConfirmExit()
        }
    }
    val dismiss = remember {
        {
            openDialog.value = false
        }
    }

    ExitDialog(
        showDialog = isDialogOpen,
        onConfirmExit = confirm,
        onDismiss = dismiss
    )
    // Remembered once; it only writes the shared flag, so passing true opens the dialog just as a
    // back press does.
    return remember { { value: Boolean -> openDialog.value = value } }
}
