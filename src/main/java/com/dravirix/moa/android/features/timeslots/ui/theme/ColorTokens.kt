/*
 * Defines the immutable colour roles of the timeslots design and the ColorScheme that groups them.
 * Background, content and border roles are split into page, container and accent sets, and custom
 * component colours sit beside them. A scheme is made by filling every constructor field. The
 * alias getters store nothing and return a filled field on each read, so a change to one field
 * shows up under every alias that points at it. @Immutable tells Compose that instances never
 * change after construction, so it may treat them as stable.
 */
package com.dravirix.moa.android.features.timeslots.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colour roles of the timeslots design. The schemes in ColorScheme.kt fill the roles under
 * their palette names (primary, secondary, …); the screens read them under their use (main,
 * alternate, theme, neutral, …), which the getters map onto the filled roles.
 */
object ColorTokens {
    object Background {
        @Immutable
        data class Page(val primary: Color, val secondary: Color) {
            /**
             * These are aliases only: Page(primary = a, secondary = b).main returns a, and
             * .alternate returns b.
             */
            val main get() = primary
            val alternate get() = secondary
        }

        /**
         * Sixteen container colours; only the first three have alias getters.
         */
        @Immutable
        data class Container(
            val primary: Color,
            val secondary: Color,
            val tertiary: Color,
            val disabled: Color,
            val loading: Color,
            val error: Color,
            val warning: Color,
            val info: Color,
            val success: Color,
            val successBold: Color,
            val scrimPrimary: Color,
            val scrimSecondary: Color,
            val gradientTop: Color,
            val gradientBottom: Color,
            val dark: Color,
            val pullToRefresh: Color,
        ) {
            val mainDefault get() = primary
            /**
             * The listing aliases read the second and third container colours, secondary and
             * tertiary.
             */
            val alternateListingDefault get() = secondary
            val alternateListingSoft get() = tertiary
        }

        @Immutable
        data class Accent(
            val primaryWeak: Color,
            val primaryMedium: Color,
            val primary: Color,
            val primaryBold: Color,
            val primaryStrong: Color,
            val primaryStrongest: Color,
            val primaryOnPrimary: Color,
            val primaryInvert: Color,
            val primaryBackgroundDecentInvert: Color,
            val primaryToggleInvert: Color,
        ) {
            val themeDefault get() = primary
            val themeStrong get() = primaryStrong
            /**
             * neutralNone reads primaryInvert, so a scheme sets this neutral through an accent
             * field.
             */
            val neutralNone get() = primaryInvert
        }
    }

    object Content {
        @Immutable
        data class Page(val primary: Color, val secondary: Color, val primaryInvert: Color, val secondaryInvert: Color) {
            val mainDefault get() = primary
            val mainModerate get() = secondary
            /**
             * The alternate aliases read the two invert fields.
             */
            val alternateDefault get() = primaryInvert
            val alternateModerate get() = secondaryInvert
        }

        @Immutable
        data class Container(
            val primary: Color,
            val secondary: Color,
            val tertiary: Color,
            val disabled: Color,
            val disabledInvert: Color,
            val successBold: Color,
            val error: Color,
            val errorInvert: Color,
            val warningInvert: Color,
            val successInvert: Color,
            val successBoldInvert: Color,
            val infoInvert: Color,
            val primaryInvert: Color,
        ) {
            val mainDefault get() = primary
            /**
             * The order crosses here: alternateDefault reads tertiary while alternateModerate
             * reads secondary.
             */
            val alternateDefault get() = tertiary
            val alternateModerate get() = secondary
            /**
             * staticLight reads errorInvert, so setting errorInvert also sets staticLight.
             */
            val staticLight get() = errorInvert
            val danger get() = error
        }

        @Immutable
        data class Accent(
            val primaryWeak: Color,
            val primaryMedium: Color,
            val primary: Color,
            val primaryWeakInvert: Color,
            val primaryMediumInvert: Color,
            val primaryStrong: Color,
            val primaryStrongest: Color,
            val primaryInvert: Color,
            val primaryStrongInvert: Color,
            val pullToRefreshFill: Color,
        ) {
            val themeDefault get() = primary
            val themeDefaultLight get() = primaryMedium
            /**
             * neutralDefault and neutralLight reuse primaryStrong and primaryWeak, so the neutral
             * and accent roles share values.
             */
            val neutralDefault get() = primaryStrong
            val neutralLight get() = primaryWeak
        }
    }

    object Border {
        @Immutable
        data class Container(val primary: Color, val secondary: Color, val disabled: Color, val input: Color) {
            /**
             * alternateDefault reads secondary; the other fields have no alias.
             */
            val alternateDefault get() = secondary
        }

        @Immutable
        data class Accent(
            val primaryWeak: Color,
            val primaryMedium: Color,
            val primary: Color,
            val primaryWeakInvert: Color,
            val primaryMediumInvert: Color,
            val primaryStrong: Color,
            val primaryOnPrimaryBackground: Color,
            val primaryToggle: Color,
            val primaryToggleInverted: Color,
        ) {
            /**
             * Same mapping as in Content.Accent: neutralDefault reads primaryStrong.
             */
            val neutralDefault get() = primaryStrong
        }
    }

    object Custom {
        /**
         * A background colour paired with a tint colour; ColorSchemeCustom uses one for
         * pull-to-refresh.
         */
        @Immutable
        data class Token(val background: Color, val tint: Color)

        /**
         * Colours of single components. Unspecified leaves the component its surrounding colour.
         */
        @Immutable
        data class Tokens(
            val toolbarBackground: Color = Color.Unspecified,
            val toolbarContent: Color = Color.Unspecified,
            val textPrimary: Color = Color.Unspecified,
            val textInverse: Color = Color.Unspecified,
        )
    }
}

/**
 * Each of these group classes holds one instance per role set and is itself held by ColorScheme.
 */
@Immutable
data class ColorSchemeBackground(
    val page: ColorTokens.Background.Page,
    val container: ColorTokens.Background.Container,
    val accent: ColorTokens.Background.Accent,
)

@Immutable
data class ColorSchemeContent(
    val page: ColorTokens.Content.Page,
    val container: ColorTokens.Content.Container,
    val accent: ColorTokens.Content.Accent,
)

@Immutable
data class ColorSchemeBorder(
    val container: ColorTokens.Border.Container,
    val accent: ColorTokens.Border.Accent,
)

/**
 * tokens defaults to all-Unspecified values, so a scheme that passes only pullToRefresh leaves
 * every component colour to its surroundings.
 */
@Immutable
data class ColorSchemeCustom(
    val pullToRefresh: ColorTokens.Custom.Token,
    val tokens: ColorTokens.Custom.Tokens = ColorTokens.Custom.Tokens(),
)

/**
 * One colour scheme of the timeslots design, per flavour and light or dark mode.
 */
@Immutable
data class ColorScheme(
    val background: ColorSchemeBackground,
    val content: ColorSchemeContent,
    val border: ColorSchemeBorder,
    val custom: ColorSchemeCustom,
)
