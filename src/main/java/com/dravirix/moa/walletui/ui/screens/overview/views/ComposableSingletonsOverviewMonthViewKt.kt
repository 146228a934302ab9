/*
 * Provides two full-width OverviewMonthView lambdas, each built once in a private property and
 * returned by an internal getter with a suffixed JVM name. Both pass the same fixed label, so they
 * render the same.
 */
package com.dravirix.moa.walletui.ui.screens.overview.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$OverviewMonthViewKt` {
    //region _monthView
    @Suppress("ktlint:standard:backing-property-naming")
    private val _monthView: @Composable () -> Unit = {
        OverviewMonthView(
            label = "Oktober 2023",
            modifier = Modifier.fillMaxWidth(),
        )
    }
    //endregion

    //region _secondMonthView
    @Suppress("ktlint:standard:backing-property-naming")
    private val _secondMonthView: @Composable () -> Unit = {
        OverviewMonthView(
            label = "Oktober 2023",
            modifier = Modifier.fillMaxWidth(),
        )
    }
    //endregion

    internal val monthView: @Composable () -> Unit
        @JvmName("getMonthView\$wallet_ui")
        get() = _monthView

    /**
     * This is kept as a separate property from monthView, even though its content matches, so it
     * returns its own lambda instance.
     */
    internal val secondMonthView: @Composable () -> Unit
        @JvmName("getSecondMonthView\$wallet_ui")
        get() = _secondMonthView
}
