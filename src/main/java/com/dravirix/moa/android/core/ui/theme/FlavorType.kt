package com.dravirix.moa.android.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode
import com.dravirix.moa.android.core.connect.flavor.FlavorProvider
import com.dravirix.moa.android.core.connect.flavor.FlavorType
import org.koin.compose.currentKoinScope

/**
 * Reads with no provider above fall back to DRAVIRIX, the same flavor the preview provider returns.
 */
val LocalFlavorType = staticCompositionLocalOf<FlavorType> { FlavorType.DRAVIRIX }

// In inspection mode (previews) a fixed Dravirix provider is used instead of the Koin instance.
@Composable
fun rememberFlavorProvider(): FlavorProvider = if (LocalInspectionMode.current) {
    object : FlavorProvider {
        override val flavorType = FlavorType.DRAVIRIX
    }
} else {
    val scope = currentKoinScope()
    // Keyed on scope, so the provider is looked up again only when the Koin scope changes.
    remember(null, scope) { scope.get<FlavorProvider>() }
}
