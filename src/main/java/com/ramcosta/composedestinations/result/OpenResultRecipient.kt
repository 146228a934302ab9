/*
 * Turns separate cancel and value callbacks into the single NavResult listener, remembered so it
 * is rebuilt only when either callback changes.
 */
package com.ramcosta.composedestinations.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun <R> OpenResultRecipient<R>.onResult(
    onCanceled: () -> Unit = {},
    onValue: (R) -> Unit
) {
    onNavResult(remember(onCanceled, onValue) {
        {
            when (it) {
                is NavResult.Value -> onValue(it.value)
                NavResult.Canceled -> onCanceled()
            }
        }
    })
}
