package com.dravirix.moa.walletui.ui.screens.overview.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Both lambdas render the same row with the fixed "Oktober 2023" label at full width. They are
 * separate values, so editing one leaves the other unchanged.
 */
internal object `ComposableSingletons$OverviewMonthViewKt` {
    //region lambda$1839040311
    @Suppress("ktlint:standard:backing-property-naming")
    private val `lambda$1839040311`: @Composable () -> Unit = {
        OverviewMonthView(
            label = "Oktober 2023",
            modifier = Modifier.fillMaxWidth(),
        )
    }
    //endregion

    //region lambda$579952533
    @Suppress("ktlint:standard:backing-property-naming")
    private val `lambda$579952533`: @Composable () -> Unit = {
        OverviewMonthView(
            label = "Oktober 2023",
            modifier = Modifier.fillMaxWidth(),
        )
    }
    //endregion

    internal val lambda_1839040311: @Composable () -> Unit
        /**
         * The JVM getter name comes from JvmName, not from the property name.
         */
        @JvmName("getLambda\$1839040311\$wallet_ui")
        get() = `lambda$1839040311`

    internal val lambda_579952533: @Composable () -> Unit
        @JvmName("getLambda\$579952533\$wallet_ui")
        get() = `lambda$579952533`
}
