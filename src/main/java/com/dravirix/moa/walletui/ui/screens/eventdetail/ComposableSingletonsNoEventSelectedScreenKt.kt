/*
 * Wraps NoEventSelectedScreen in one stored, argument-free composable lambda, so the same value is
 * reused wherever that content is passed.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$NoEventSelectedScreenKt` {
    internal val noEventSelectedScreen: @Composable () -> Unit =
        @Composable
        {
            NoEventSelectedScreen()
        }
}
