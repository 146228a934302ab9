/*
 * Holds one preview lambda that draws DetailEventInfoP24View with fixed sample values, created
 * once and reused on every composition. The body runs only when shouldExecute allows it. Otherwise
 * the composer skips to the end of the group and keeps what it drew before. Trace events wrap the
 * call only while a trace is being recorded.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Preview content for DetailEventInfoP24View
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$DetailEventInfoP24ViewKt` {
    internal val detailEventInfoView: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1484929920,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C69@2332L149:DetailEventInfoP24View.kt#pqcmz6")
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1484929920, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$DetailEventInfoP24ViewKt.lambda\$-1484929920.<anonymous> (DetailEventInfoP24View.kt:69)")
                }
                // The first sample string puts a <br> marker between two lines of text, and the
                // third argument is null.
                DetailEventInfoP24View("Test detail info<br>New Line", "BlueMan Group - Berlin", null, composer, 0x0036, 0x0004)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
}
