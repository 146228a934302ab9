/*
 * Wraps composable content in the app's theme. It picks a color scheme from the build flavor and
 * dark-mode flag, creates typography, spacing and shape sets, and publishes them, with the window
 * size class and flavor, through composition locals. Inside that provider it reads those locals
 * back to fill Material3 shape, text and color slots, so Material components and code reading the
 * locals agree. The content is finally drawn on a full-size Surface in the page background color.
 */
package com.dravirix.moa.android.features.timeslots.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.window.core.layout.WindowSizeClass
import coil3.ColorImage
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.dravirix.moa.android.core.connect.flavor.FlavorType
import com.dravirix.moa.android.core.ui.theme.LocalFlavorType
import com.dravirix.moa.android.core.ui.theme.rememberFlavorProvider
import com.dravirix.moa.android.core.ui.windowsize.LocalWindowSizeClass

@Deprecated("Intermediate 'AppDesign' System. Replace with DRAVIRIX.Arc")
@Composable
public fun DravirixAppDesignTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Previews render every async image as a plain red block
    val previewHandler = AsyncImagePreviewHandler { _: ImageLoader, request: ImageRequest ->
        val image = ColorImage(Color.Red.toArgb())
        // Returning a Success state makes previews skip loading and error states; the painter is
        // built with the request's own context.
        AsyncImagePainter.State.Success(
            image.asPainter(request.context),
            SuccessResult(image, request),
        )
    }
    // The flavor drives both the color lookup below and the LocalFlavorType value provided further
    // down.
    val flavorType = rememberFlavorProvider().flavorType
    // Not remembered, so it is looked up again on every recomposition and follows changes to
    // darkTheme right away.
    val colors = getDravirixColorScheme(flavorType, darkTheme)
    // Read from the current adaptive info, so it changes when the window is resized.
    val windowSizeClass: WindowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // remember without keys builds these once per composition and keeps them, because they do not
    // depend on flavor or dark mode.
    val typography = remember { Typographies() }
    val spacing = remember { Spacing() }
    val shape = remember { Shapes() }
    // The locals must be provided before the Material setup, because that block reads LocalShapes,
    // LocalTypographies and LocalColors through current.
    CompositionLocalProvider(
        LocalAsyncImagePreviewHandler provides previewHandler,
        LocalSpacing provides spacing,
        LocalShapes provides shape,
        LocalTypographies provides typography,
        LocalColors provides colors,
        LocalWindowSizeClass provides windowSizeClass,
        LocalFlavorType provides flavorType,
    ) {
        // Material3 configuration
        val currentShapes = MaterialTheme.shapes.copy(
            extraSmall = LocalShapes.current.one,
            small = LocalShapes.current.two,
            medium = LocalShapes.current.three,
            large = LocalShapes.current.four,
            extraLarge = LocalShapes.current.five,
        )
        // These read back the remembered Typographies instance that was just provided, not a fresh
        // one.
        val heading = LocalTypographies.current.heading
        val display = LocalTypographies.current.display
        val textDisplay = display
        val paragraph = LocalTypographies.current.paragraph
        val label = LocalTypographies.current.label

        // Each family's large, medium and small sizes fill the matching Material role sizes, and
        // the title roles reuse the display family.
        val alternativeTypography = Typography(
            displayLarge = textDisplay.large,
            displayMedium = textDisplay.medium,
            displaySmall = textDisplay.small,
            headlineLarge = heading.large,
            headlineMedium = heading.medium,
            headlineSmall = heading.small,
            titleLarge = textDisplay.large,
            titleMedium = textDisplay.large,
            titleSmall = textDisplay.large,
            bodyLarge = paragraph.large,
            bodyMedium = paragraph.medium,
            bodySmall = paragraph.small,
            labelLarge = label.large,
            labelMedium = label.medium,
            labelSmall = label.small,
        )
        // Only primary, background and surface are replaced, and the other roles keep the
        // enclosing theme's scheme. Background and surface share one page color.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                primary = LocalColors.current.content.page.mainDefault,
                background = LocalColors.current.background.page.main,
                surface = LocalColors.current.background.page.main,
            ),
            shapes = currentShapes,
            typography = alternativeTypography,
        ) {
            // Its color equals the scheme's surface, so Surface's default content color resolves
            // to onSurface, which is not overridden here.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = LocalColors.current.background.page.main,
            ) {
                // Content sees all seven provided locals and the adjusted MaterialTheme.
                content()
            }
        }
    }
}

/**
 * Each flavor maps to a fixed dark and light pair, and darkTheme picks one. For example, the
 * default flavor with darkTheme true returns darkDefaultColorScheme. The when has no else branch,
 * so every FlavorType value must have a case.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
@Composable
private fun getDravirixColorScheme(type: FlavorType, darkTheme: Boolean): ColorScheme = when (type) {
    FlavorType.TELETICKET -> if (darkTheme) {
        darkColorSchemeTeleticket
    } else {
        lightColorSchemeTeleticket
    }

    FlavorType.PUNTOTICKET -> if (darkTheme) {
        darkColorSchemePuntoticket
    } else {
        lightColorSchemePuntoticket
    }

    FlavorType.FNAC -> if (darkTheme) {
        darkColorSchemeFNAC
    } else {
        lightColorSchemeFNAC
    }

    FlavorType.DRAVIRIX -> if (darkTheme) {
        darkDefaultColorScheme
    } else {
        lightDefaultColorScheme
    }
}
