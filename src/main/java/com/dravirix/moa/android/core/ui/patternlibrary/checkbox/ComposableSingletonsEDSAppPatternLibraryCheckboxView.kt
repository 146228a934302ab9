package com.dravirix.moa.android.core.ui.patternlibrary.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds composable lambdas as single shared instances, keyed by their group keys.
internal object `ComposableSingletons$EDSAppPatternLibraryCheckboxViewKt` {
    /**
     * Key 664481369 must stay unique and unchanged; false marks the lambda untracked, as it
     * captures nothing.
     */
    @Suppress("UNCHECKED_CAST")
    internal val checkboxViewPreview = composableLambdaInstance(664481369, false, @Composable {
        EDSAppPatternLibraryCheckboxView()
    }) as Function2<Composer, Int, Unit>
}
