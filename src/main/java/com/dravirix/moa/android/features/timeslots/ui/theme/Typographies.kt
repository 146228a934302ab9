package com.dravirix.moa.android.features.timeslots.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * One text role in its sizes, from [xxSmall] to [large].
 */
@Immutable
data class TypographyScale(
    val xxSmall: TextStyle,
    val xSmall: TextStyle,
    val small: TextStyle,
    val medium: TextStyle,
    val large: TextStyle,
)

/**
 * The text styles of the timeslots design: headings and display text bold, paragraphs regular,
 * highlighted paragraphs and labels semi-bold.
 */
@Immutable
data class Typographies(
    val display: TypographyScale = scale(FontWeight.Bold, 20.sp, 22.sp, 24.sp, 28.sp, 32.sp),
    val heading: TypographyScale = scale(FontWeight.Bold, 14.sp, 16.sp, 18.sp, 20.sp, 24.sp),
    val paragraph: TypographyScale = scale(FontWeight.Normal, 11.sp, 12.sp, 14.sp, 16.sp, 18.sp),
    val paragraphHighlight: TypographyScale = scale(FontWeight.SemiBold, 11.sp, 12.sp, 14.sp, 16.sp, 18.sp),
    val label: TypographyScale = scale(FontWeight.SemiBold, 10.sp, 11.sp, 12.sp, 14.sp, 16.sp),
)

private fun scale(
    weight: FontWeight,
    xxSmall: TextUnit,
    xSmall: TextUnit,
    small: TextUnit,
    medium: TextUnit,
    large: TextUnit,
): TypographyScale {
    // Line heights are a third above the font size.
    fun style(size: TextUnit) = TextStyle(fontWeight = weight, fontSize = size, lineHeight = size * LINE_HEIGHT_FACTOR)
    return TypographyScale(style(xxSmall), style(xSmall), style(small), style(medium), style(large))
}

private const val LINE_HEIGHT_FACTOR = 1.33f

val LocalTypographies = staticCompositionLocalOf { Typographies() }
