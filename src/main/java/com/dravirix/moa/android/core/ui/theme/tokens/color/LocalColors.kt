@file:JvmName("EDSAppColorSchemeKt")

package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: a new scheme recomposes the whole provided subtree, and reads without a provider
 * get dravirixLight.
 */
val LocalColors: ProvidableCompositionLocal<EDSAppColorScheme> =
    staticCompositionLocalOf<EDSAppColorScheme> {
        dravirixLight // provide default value
    }
