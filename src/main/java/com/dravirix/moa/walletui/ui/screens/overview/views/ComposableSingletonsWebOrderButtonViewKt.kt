package com.dravirix.moa.walletui.ui.screens.overview.views

import androidx.compose.runtime.Composable

/**
 * Both lambdas show the button with an empty onClick, so tapping it has no effect.
 */
internal object `ComposableSingletons$WebOrderButtonViewKt` {
    //region _lambda$_786253317
    @Suppress("ktlint:standard:backing-property-naming")
    private val `_lambda$_786253317`: @Composable () -> Unit = {
        WebOrderButtonView(
            onClick = {},
        )
    }
    //endregion

    //region lambda$1906136648
    @Suppress("ktlint:standard:backing-property-naming")
    private val `lambda$1906136648`: @Composable () -> Unit = {
        WebOrderButtonView(
            onClick = {},
        )
    }
    //endregion

    internal val lambda__786253317: @Composable () -> Unit
        /**
         * JvmName pins the JVM getter name, including the wallet_ui suffix.
         */
        @JvmName("getLambda\$_786253317\$wallet_ui")
        get() = `_lambda$_786253317`

    internal val lambda_1906136648: @Composable () -> Unit
        @JvmName("getLambda\$1906136648\$wallet_ui")
        get() = `lambda$1906136648`
}
