/*
 * Defines the value types a wallet theme is made of: colours, typography, shapes, sizes, feature
 * switches and a small text style set. It also declares lower-case aliases for the theme's
 * composition locals and a few fixed colour constants used outside the theme. Screens read the
 * theme values through composition locals such as LocalAppColorScheme. Several members carry
 * JvmName annotations because their generated getters would otherwise share a JVM signature.
 */
package com.dravirix.moa.walletui.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The wallet's colour roles, as the screens read them from LocalAppColorScheme.
 */
data class WalletColorScheme(
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val foreground: Color,
    val typo: Color,
    val typoHeader: Color,
    val interaction: Color,
    val tint: Color,
    val onTint: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val alwaysPrimary: Color,
    val disabled: Color,
    val error: Color,
    val warning: Color,
    val success: Color,
    val cardBackground: Color,
    val cardBackgroundShade: Color,
    val cardOutline: Color,
    val actionBackground: Color,
    val actionForeground: Color,
    val actionNegativeBackground: Color,
    val tabIndicator: Color,
    val scrollBarColor: Color,
    val labelNeutralText: Color,
    val imageBorder: Color,
    val eventImgBG: Color,
)

/**
 * One complete TextStyle per text role, so a screen applies it as is. Field names, including
 * overviewSeperator, are used exactly as spelled by every reader.
 */
data class WalletTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val specialTitle: TextStyle,
    val fanSaleTitle: TextStyle,
    val bodyLarge: TextStyle,
    val bodyLargeBold: TextStyle,
    val bodyLargeExtraLineHeight: TextStyle,
    val bodyMedium: TextStyle,
    val bodyMediumBold: TextStyle,
    val bodyMediumLight: TextStyle,
    val bodyMediumExtraLineHeight: TextStyle,
    val bodySmall: TextStyle,
    val bodyExtraSmall: TextStyle,
    val button: TextStyle,
    val overlayContentText: TextStyle,
    val overviewSeperator: TextStyle,
)

/**
 * Corner shapes; WalletAppTheme hands them to both Material themes, so they are CornerBasedShapes.
 */
data class WalletShape(
    val extraSmall: CornerBasedShape,
    val small: CornerBasedShape,
    val medium: CornerBasedShape,
    val large: CornerBasedShape,
    val extraLarge: CornerBasedShape,
    val circle: CornerBasedShape,
    val bottomSheet: CornerBasedShape,
)

/**
 * In walletSizes() these run from zero up to huge (0 to 80 dp), followed by sizes for specific
 * elements.
 */
data class WalletSize(
    val zero: Dp,
    val shortest: Dp,
    val mini: Dp,
    val tiny: Dp,
    val xs: Dp,
    val small: Dp,
    val default: Dp,
    val large: Dp,
    val big: Dp,
    val xl: Dp,
    val xxxl: Dp,
    val huge: Dp,
    val heartSize: Dp,
    val defaultButtonMinHeight: Dp,
    val logoScreenVSpacing: Dp,
    val sponsorsVSpacing: Dp,
)

/**
 * Per-flavour switches that screens read to show or hide views and to pick variants.
 */
data class WalletAppUIFeatureToggle(
    val isMOA: Boolean,
    val showSponsorsView: Boolean,
    val roundNextScreenButton: Boolean,
    val showGamesAppBanner: Boolean,
    val showTicketsBanner: Boolean,
    val useTicketImageFilter: Boolean,
    val showFanSaleView: Boolean,
    val showSouvenirTicketView: Boolean,
) {
    // The Boolean property isMOA already compiles to a JVM getter isMOA(). Renaming this function
    // to moa keeps the two from clashing.
    @JvmName("moa")
    fun isMOA(): Boolean = isMOA
}

data class WalletTextStyles(
    val paragraphSmall: TextStyle,
)

/**
 * The default holds only TextStyle.Default, so a screen without a provided value gets an unstyled
 * paragraphSmall.
 */
val LocalAppTextStyles = staticCompositionLocalOf { WalletTextStyles(paragraphSmall = TextStyle.Default) }

// Lower-case spellings that part of the screens import; they are the same locals.
val localAppColorScheme get() = LocalAppColorScheme
val localAppTypography get() = LocalAppTypography
val localAppShapes get() = LocalAppShapes
val localAppSizes get() = LocalAppSizes
val localAppUIFeatureToggle get() = LocalAppUIFeatureToggle
/**
 * Both this property and LocalAppTextStyles would get the JVM getter getLocalAppTextStyles in this
 * file; the rename keeps them apart.
 */
@get:JvmName("getLowerCaseLocalAppTextStyles")
val localAppTextStyles get() = LocalAppTextStyles

/**
 * Fixed palette values that some views use outside the theme.
 */
object WalletColors {
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    /**
     * Black and black would both compile to getBlack; the rename avoids the clash. Black holds the
     * same value as black.
     */
    @get:JvmName("getCapitalBlack")
    val Black = black
    val frenchGrey = Color(0xFFBDBEC2)
    val steel = Color(0xFF7A7D85)
    val SoftPeach = Color(0xFFEEE9E9)
}

object MicoColors {
    val mc_Colors_Base_White = Color(0xFFFFFFFF)
    val mc_Colors_Accent_600_interaction = Color(0xFF0064D2)
    val mc_Colors_Accent_700_interaction = Color(0xFF004FA6)
}

object WalletColor {
    object MOAValid {
        object Text {
            val Inverted = Color(0xFFFFFFFF)
        }
    }

    object Theme {
        val onBackgroundVariant = Color(0xFF3C3F47)
    }
}
