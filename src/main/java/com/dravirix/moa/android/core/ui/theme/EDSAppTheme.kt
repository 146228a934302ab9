/*
 * Builds the app-wide Compose theme: a color scheme is picked from the build flavor, dark mode and
 * an encore switch unless one is forced, then published through composition locals together with
 * shapes, text styles, dimensions, icons, window size class and flavor. Inside that scope the
 * project's shape and text tokens are mapped onto Material 3 Shapes and Typography, two Material
 * colors are overridden, and the content is wrapped in a Surface painted with the page background.
 * The EDSAppTheme object offers short getters over the same locals, so their values come from the
 * nearest provider above the caller.
 */
package com.dravirix.moa.android.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import coil3.ColorImage
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.SuccessResult
import com.dravirix.moa.android.core.connect.flavor.FlavorType
import com.dravirix.moa.android.core.ui.theme.tokens.color.EDSAppColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixDark
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixLight
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacDark
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacLight
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.puntoticketDark
import com.dravirix.moa.android.core.ui.theme.tokens.color.puntoticketEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.puntoticketLight
import com.dravirix.moa.android.core.ui.theme.tokens.color.teleticketDark
import com.dravirix.moa.android.core.ui.theme.tokens.color.teleticketEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.teleticketLight
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.EDSAppDimension
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.dravirixDimensions
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.dravirixIcons
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.EDSAppTextStyles
import com.dravirix.moa.android.core.ui.theme.typography.dravirixTextStyles
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.LocalWindowSizeClass

/**
 * A non-null forceColorScheme overrides the flavor-based choice, so darkTheme and encoreTheme then
 * have no effect on colors.
 */
@Composable
fun EDSAppTheme(
    forceColorScheme: EDSAppColorScheme? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    encoreTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Previews render every async image as a plain red placeholder.
    val previewHandler = AsyncImagePreviewHandler { _, request ->
        val image = ColorImage(Color.Red.toArgb())
        AsyncImagePainter.State.Success(
            painter = image.asPainter(request.context),
            result = SuccessResult(
                image = image,
                request = request,
            ),
        )
    }
    val flavorProvider = rememberFlavorProvider()
    // The keys make the scheme recompute only when one of these four inputs changes. For example,
    // DRAVIRIX with darkTheme true and encoreTheme false yields dravirixDark.
    val appColorScheme = remember(forceColorScheme, darkTheme, encoreTheme, flavorProvider.flavorType) {
        forceColorScheme ?: getEDSAppColorScheme(flavorProvider.flavorType, darkTheme, encoreTheme)
    }
    // Read here and provided below so every descendant sees the same size class for this
    // composition.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    val icons = dravirixIcons()

    // Every local is provided before the block runs, so the LocalShapes, LocalTextStyles and
    // LocalColors reads inside it see these values, not any outer ones.
    CompositionLocalProvider(
        LocalAsyncImagePreviewHandler provides previewHandler,
        LocalShapes provides Shapes(),
        LocalTextStyles provides dravirixTextStyles,
        LocalColors provides appColorScheme,
        LocalDimens provides dravirixDimensions,
        LocalIcons provides icons,
        LocalWindowSizeClass provides windowSizeClass,
        LocalFlavorType provides flavorProvider.flavorType,
    ) {
        // Fully qualified because the unqualified Shapes above is this package's own token class,
        // whose xs..full values are copied into Material's five slots here.
        val shapes = androidx.compose.material3.Shapes(
            extraSmall = LocalShapes.current.xs,
            small = LocalShapes.current.sm,
            medium = LocalShapes.current.md,
            large = LocalShapes.current.lg,
            extraLarge = LocalShapes.current.full,
        )
        // Material headline, title and body slots map to the project's title, subtitle and
        // paragraph groups, so Material components pick up the project's text styles.
        val typography = Typography(
            displayLarge = LocalTextStyles.current.display.emphasize.large,
            displayMedium = LocalTextStyles.current.display.emphasize.medium,
            displaySmall = LocalTextStyles.current.display.emphasize.small,
            headlineLarge = LocalTextStyles.current.title.default.large,
            headlineMedium = LocalTextStyles.current.title.default.medium,
            headlineSmall = LocalTextStyles.current.title.default.small,
            titleLarge = LocalTextStyles.current.subtitle.emphasize.large,
            titleMedium = LocalTextStyles.current.subtitle.emphasize.medium,
            titleSmall = LocalTextStyles.current.subtitle.emphasize.small,
            bodyLarge = LocalTextStyles.current.paragraph.default.large,
            bodyMedium = LocalTextStyles.current.paragraph.default.medium,
            bodySmall = LocalTextStyles.current.paragraph.default.small,
            labelLarge = LocalTextStyles.current.label.default.large,
            labelMedium = LocalTextStyles.current.label.default.medium,
            labelSmall = LocalTextStyles.current.label.default.small,
        )
        // Only primary and background are replaced; every other role keeps the value of the
        // enclosing Material color scheme.
        val colorScheme = MaterialTheme.colorScheme.copy(
            // TODO: We currently use Container.Background.Primary as the primary color.
            primary = LocalColors.current.container.background.primary,
            background = LocalColors.current.page.background.primary,
        )

        MaterialTheme(
            colorScheme = colorScheme,
            shapes = shapes,
            typography = typography,
        ) {
            // Paints the page background and sets the content color, so text and icons inside that
            // set no color use content.primary.
            Surface(
                color = LocalColors.current.page.background.primary,
                contentColor = LocalColors.current.content.primary,
            ) {
                content()
            }
        }
    }
}

/**
 * The when has no else branch, so adding a FlavorType value fails to compile until a branch is
 * added here.
 */
private fun getEDSAppColorScheme(
    flavorType: FlavorType,
    darkTheme: Boolean,
    encoreTheme: Boolean,
): EDSAppColorScheme = when (flavorType) {
    // Encore is checked first and wins over dark mode: encoreTheme true gives fnacEncore even when
    // darkTheme is true.
    FlavorType.FNAC -> if (encoreTheme) fnacEncore else if (darkTheme) fnacDark else fnacLight
    FlavorType.PUNTOTICKET -> if (encoreTheme) puntoticketEncore else if (darkTheme) puntoticketDark else puntoticketLight
    FlavorType.TELETICKET -> if (encoreTheme) teleticketEncore else if (darkTheme) teleticketDark else teleticketLight
    FlavorType.DRAVIRIX -> if (encoreTheme) dravirixEncore else if (darkTheme) dravirixDark else dravirixLight
}

/**
 * The current theme tokens, for reading outside a when-provided scope: `EDSAppTheme.colors` is
 * `LocalColors.current`.
 */
object EDSAppTheme {
    /**
     * ReadOnlyComposable lets these getters read locals without creating a composition group; they
     * can only be called from composable code.
     */
    val colors: EDSAppColorScheme
        @Composable @ReadOnlyComposable get() = LocalColors.current

    /**
     * Returns whatever LocalDimens holds at the caller, which is dravirixDimensions under
     * EDSAppTheme.
     */
    val dimens: EDSAppDimension
        @Composable @ReadOnlyComposable get() = LocalDimens.current

    /**
     * Returns the text style tokens from LocalTextStyles, the same source the Material Typography
     * above is built from.
     */
    val textStyles: EDSAppTextStyles
        @Composable @ReadOnlyComposable get() = LocalTextStyles.current
}
