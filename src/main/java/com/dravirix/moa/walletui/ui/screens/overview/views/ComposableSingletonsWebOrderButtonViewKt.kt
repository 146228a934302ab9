/*
 * Supplies two WebOrderButtonView lambdas, each created once and returned by an internal getter
 * under a suffixed JVM name. Both pass an empty onClick, so tapping either button does nothing.
 */
package com.dravirix.moa.walletui.ui.screens.overview.views

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$WebOrderButtonViewKt` {
    //region _webOrderButton
    @Suppress("ktlint:standard:backing-property-naming")
    private val _webOrderButton: @Composable () -> Unit = {
        WebOrderButtonView(
            onClick = {},
        )
    }
    //endregion

    //region _secondWebOrderButton
    @Suppress("ktlint:standard:backing-property-naming")
    private val _secondWebOrderButton: @Composable () -> Unit = {
        WebOrderButtonView(
            onClick = {},
        )
    }
    //endregion

    internal val webOrderButton: @Composable () -> Unit
        @JvmName("getWebOrderButton\$wallet_ui")
        get() = _webOrderButton

    /**
     * Its content matches webOrderButton, but it is a separate lambda instance.
     */
    internal val secondWebOrderButton: @Composable () -> Unit
        @JvmName("getSecondWebOrderButton\$wallet_ui")
        get() = _secondWebOrderButton
}
