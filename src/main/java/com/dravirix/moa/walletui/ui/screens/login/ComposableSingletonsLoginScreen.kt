package com.dravirix.moa.walletui.ui.screens.login

import androidx.compose.runtime.Composable

/**
 * Each entry shows LoginContent with no-op callbacks; only the third renders the loading state.
 */
object ComposableSingletonsLoginScreen {

    @JvmField
    val lambda651702045: @Composable (() -> Unit) = {

            LoginContent(
                onMigrationDialogVisibleChanged = { it: Boolean -> },
                onLoginClicked = {},
                isLoadingEvent = false,
            )

    }

    @JvmField
    val lambda376098738: @Composable (() -> Unit) = {

            LoginContent(
                onMigrationDialogVisibleChanged = { it: Boolean -> },
                onLoginClicked = {},
                isLoadingEvent = false,
            )

    }

    /**
     * Same content as the two above but with isLoadingEvent set, so the loading appearance is
     * shown.
     */
    @JvmField
    val lambda1392369984: @Composable (() -> Unit) = {

            LoginContent(
                onMigrationDialogVisibleChanged = { it: Boolean -> },
                onLoginClicked = {},
                isLoadingEvent = true,
            )

    }
}
