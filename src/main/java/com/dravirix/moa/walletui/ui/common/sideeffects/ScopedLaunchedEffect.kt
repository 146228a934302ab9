package com.dravirix.moa.walletui.ui.common.sideeffects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/**
 * A LaunchedEffect keyed on a value that hands the value to its block.
 */
@Composable
fun <T> ScopedLaunchedEffect(key: T, block: suspend CoroutineScope.(T) -> Unit) {
    LaunchedEffect(key) { block(key) }
}
