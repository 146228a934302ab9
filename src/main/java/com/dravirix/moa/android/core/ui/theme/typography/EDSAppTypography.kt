/*
 * Defines the text-style token types and builds the app's one concrete set, dravirixTextStyles.
 * Each role comes from group, which calls typography twice with the same eight sizes: once at
 * Normal weight and once at the role's emphasis weight. typography turns each size into a
 * TextStyle whose line height is proportional to it. Display and title use the condensed Roboto
 * family, and the other three roles use plain Roboto.
 */
package com.dravirix.moa.android.core.ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dravirix.moa.android.core.ui.R

/**
 * The text styles of the design system: five roles, each in a default and an emphasized weight.
 */
data class EDSAppTextStyles(
    val display: EDSAppTypographyGroup,
    val title: EDSAppTypographyGroup,
    val subtitle: EDSAppTypographyGroup,
    val paragraph: EDSAppTypographyGroup,
    val label: EDSAppTypographyGroup,
)

data class EDSAppTypographyGroup(
    val default: EDSAppTypography,
    val emphasize: EDSAppTypography,
)

/**
 * One role in one weight, from the smallest to the largest size.
 */
data class EDSAppTypography(
    val xxxSmall: TextStyle,
    val xxSmall: TextStyle,
    val xSmall: TextStyle,
    val small: TextStyle,
    val medium: TextStyle,
    val large: TextStyle,
    val xLarge: TextStyle,
    val xxLarge: TextStyle,
)

/**
 * Each variable font resource is wrapped as a single-font family, and every style below uses one
 * of these two.
 */
private val roboto = FontFamily(Font(R.font.roboto_variable_font))
private val robotoCondensed = FontFamily(Font(R.font.roboto_condensed_variable_font))

/** Builds a scale from its eight font sizes; the line height is the size times [lineHeightFactor]. */
private fun typography(
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    lineHeightFactor: Float,
    vararg sizes: Int,
): EDSAppTypography {
    /**
     * Builds one TextStyle per size, in argument order.
     */
    val styles = sizes.map { size ->
        TextStyle(
            fontFamily = fontFamily,
            fontWeight = fontWeight,
            fontSize = size.sp,
            lineHeight = (size * lineHeightFactor).sp,
        )
    }
    /**
     * Mapping is by position: sizes[0] becomes xxxSmall and sizes[7] becomes xxLarge. Exactly
     * eight sizes are expected; fewer throw IndexOutOfBoundsException here, and any extra are
     * ignored.
     */
    return EDSAppTypography(styles[0], styles[1], styles[2], styles[3], styles[4], styles[5], styles[6], styles[7])
}

/**
 * The default scale always uses FontWeight.Normal, and only the emphasize scale takes the role's
 * weight. Both share the sizes and line-height factor.
 */
private fun group(fontFamily: FontFamily, emphasizeWeight: FontWeight, lineHeightFactor: Float, vararg sizes: Int) =
    EDSAppTypographyGroup(
        default = typography(fontFamily, FontWeight.Normal, lineHeightFactor, *sizes),
        emphasize = typography(fontFamily, emphasizeWeight, lineHeightFactor, *sizes),
    )

/**
 * Worked example: title medium is the fifth size, 28 sp, with a line height of 28 × 1.25 = 35 sp.
 * Label small is 12 sp with 15.6 sp, and paragraph xxxSmall is 8 sp with 12 sp.
 */
val dravirixTextStyles: EDSAppTextStyles = EDSAppTextStyles(
    display = group(robotoCondensed, FontWeight.Bold, 1.2f, 28, 32, 36, 40, 48, 56, 64, 72),
    title = group(robotoCondensed, FontWeight.Bold, 1.25f, 16, 18, 20, 24, 28, 32, 36, 40),
    subtitle = group(roboto, FontWeight.SemiBold, 1.4f, 10, 12, 14, 16, 18, 20, 22, 24),
    paragraph = group(roboto, FontWeight.SemiBold, 1.5f, 8, 10, 12, 14, 16, 18, 20, 22),
    label = group(roboto, FontWeight.SemiBold, 1.3f, 9, 10, 11, 12, 14, 16, 18, 20),
)
