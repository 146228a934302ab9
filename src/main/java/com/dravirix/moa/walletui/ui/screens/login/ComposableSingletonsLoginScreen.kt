/*
 * Holds three fixed composable lambdas that render LoginContent with no-op navigation and login
 * callbacks; only the isLoadingLoginData flag differs, false in the first two and true in the
 * last.
 */
package com.dravirix.moa.walletui.ui.screens.login

import androidx.compose.runtime.Composable

object ComposableSingletonsLoginScreen {

    @JvmField
    val loginContent: @Composable (() -> Unit) = {

            LoginContent(
                onNavigateBack = { it: Boolean -> },
                doLogin = {},
                isLoadingLoginData = false,
            )

    }

    /**
     * Built exactly like loginContent, so both render the same non-loading screen, and changing
     * one does not change the other.
     */
    @JvmField
    val secondLoginContent: @Composable (() -> Unit) = {

            LoginContent(
                onNavigateBack = { it: Boolean -> },
                doLogin = {},
                isLoadingLoginData = false,
            )

    }

    /**
     * Same content as the two above but with isLoadingLoginData set, so the loading appearance is
     * shown.
     */
    @JvmField
    val loadingLoginContent: @Composable (() -> Unit) = {

            LoginContent(
                onNavigateBack = { it: Boolean -> },
                doLogin = {},
                isLoadingLoginData = true,
            )

    }
}
