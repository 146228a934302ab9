/*
 * Provides a composition local for internet connectivity that reads true when no provider sets it.
 */
package com.dravirix.moa.walletui

import androidx.compose.runtime.compositionLocalOf

val LocalHasInternetConnection =
    compositionLocalOf { true } // Default to true
