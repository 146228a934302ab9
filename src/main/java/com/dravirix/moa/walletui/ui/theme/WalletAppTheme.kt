/*
 * Wraps app content in a theme that picks the light or dark wallet color scheme and publishes the
 * wallet sizes, typography, shapes, colors, selection colors, shimmer theme and feature toggles as
 * composition locals. It then maps the same wallet colors and shapes onto a Material theme and a
 * nested Material3 theme, so components from either library match the wallet values. The provider
 * must enclose both Material themes, because they read the locals it sets.
 */
package com.dravirix.moa.walletui.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.dravirix.moa.walletui.ui.common.environment.Environment
import com.dravirix.moa.walletui.ui.common.environment.environment
import com.dravirix.moa.walletui.ui.common.environment.rememberEnvironmentProvider
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

/**
 * The caller supplies both color schemes; darkTheme only chooses between them and defaults to the
 * system setting.
 */
@Composable
fun WalletAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    lightColorScheme: WalletColorScheme,
    darkColorScheme: WalletColorScheme,
    typography: WalletTypography,
    shapes: WalletShape,
    sizes: WalletSize,
    featureToggle: WalletAppUIFeatureToggle,
    content: @Composable () -> Unit
) {
    // For example, with darkTheme true every color below, including the selection colors, comes
    // from darkColorScheme.
    val selectedColorScheme = if (darkTheme) darkColorScheme else lightColorScheme

    // We extract the interaction color from the selected color scheme so we can use
    // it for the text selection colors
    val interaction = selectedColorScheme.interaction
    // We create a text selection color using interaction from the selected color scheme
    val selectionBackground = interaction.copy(alpha = 0.5f)
    // The selection handle uses the opaque interaction color and the highlight uses the
    // half-transparent copy.
    val textSelectionColors = TextSelectionColors(interaction, selectionBackground)

    val environmentProvider = rememberEnvironmentProvider()
    // The remember call has no keys, so this comparison runs once when the theme enters
    // composition and is kept across recompositions.
    val isIntegrationEnvironment = remember { environmentProvider.environment == Environment.INT }

    // Every wallet value is provided here, so anything nested inside, including the Material
    // themes below, reads these values and not any outer ones.
    CompositionLocalProvider(
        LocalAppSizes provides sizes,
        LocalAppTypography provides typography,
        LocalTextSelectionColors provides textSelectionColors,
        LocalAppColorScheme provides selectedColorScheme,
        LocalShimmerTheme provides defaultShimmerTheme,
        LocalAppShapes provides shapes,
        // The integration environment switches off one of the feature toggles
        LocalAppUIFeatureToggle provides if (isIntegrationEnvironment) {
            // copy keeps every other toggle as passed in and only forces the souvenir ticket off.
            featureToggle.copy(showSouvenirTicketView = false)
        } else {
            // Outside the integration environment the toggles pass through unchanged.
            featureToggle
        }
    ) {

        // Inside the provider, LocalAppColorScheme.current is selectedColorScheme. Surface
        // deliberately reuses the background color.
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                primary = LocalAppColorScheme.current.primary,
                background = LocalAppColorScheme.current.background,
                surface = LocalAppColorScheme.current.background,
                onSurface = LocalAppColorScheme.current.foreground,
            ),
            shapes = MaterialTheme.shapes.copy(
                small = LocalAppShapes.current.small,
                medium = LocalAppShapes.current.medium,
                large = LocalAppShapes.current.large
            )
        ) {
            // Material3 sits inside the Material theme so that content sees both. Only Material3
            // receives extraSmall and extraLarge, which the Material shapes copy above does not
            // set.
            androidx.compose.material3.MaterialTheme(
                colorScheme = androidx.compose.material3.MaterialTheme.colorScheme.copy(
                    primary = LocalAppColorScheme.current.primary,
                    background = LocalAppColorScheme.current.background,
                    surface = LocalAppColorScheme.current.background,
                    onSurface = LocalAppColorScheme.current.foreground,
                ),
                shapes = androidx.compose.material3.MaterialTheme.shapes.copy(
                    extraSmall = LocalAppShapes.current.extraSmall,
                    small = LocalAppShapes.current.small,
                    medium = LocalAppShapes.current.medium,
                    large = LocalAppShapes.current.large,
                    extraLarge = LocalAppShapes.current.extraLarge
                ),
                content = content
            )
        }
    }
}
