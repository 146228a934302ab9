/*
 * Picks the Encore color scheme that matches the current app flavor and provides it through
 * LocalColors to the wrapped content. The flavor comes from rememberFlavorProvider, so previews
 * always get the Dravirix Encore colors.
 */
package com.dravirix.moa.android.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.dravirix.moa.android.core.connect.flavor.FlavorType
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.puntoticketEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.teleticketEncore

@Composable
fun EDSAppForceEncoreColorScheme(content: @Composable () -> Unit) {
    val flavorProvider = rememberFlavorProvider()
    val flavorType = flavorProvider.flavorType

    // This when is used as a value and has no else branch, so each FlavorType needs its own Encore
    // scheme here or the code does not compile.
    val encoreTheme = when (flavorType) {
        FlavorType.TELETICKET -> teleticketEncore
        FlavorType.PUNTOTICKET -> puntoticketEncore
        FlavorType.DRAVIRIX -> dravirixEncore
        FlavorType.FNAC -> fnacEncore
    }

    CompositionLocalProvider(
        value = LocalColors provides encoreTheme,
        content = content,
    )
}
