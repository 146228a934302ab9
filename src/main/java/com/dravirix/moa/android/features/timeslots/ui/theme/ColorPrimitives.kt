/*
 * Holds fixed Color constants, grouped by hue, for the timeslots colour schemes. Most Mono greys
 * are read from EDSAppColorPrimitives.Mono, so they follow that shared palette; the other groups
 * are defined here as ARGB literals.
 */
package com.dravirix.moa.android.features.timeslots.ui.theme

import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives

/**
 * The palette the timeslots colour schemes are built from. Steps darken as the number rises; an
 * A-suffix gives the opacity in percent (c600A15 is c600 at 15 %).
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
object ColorPrimitives {
    object Mono {
        val white = Color(0xFFFFFFFF)
        /**
         * copy changes only the alpha, so whiteA0 and blackAlpha0 keep their RGB and are fully
         * transparent.
         */
        val whiteA0 = white.copy(alpha = 0f)
        val black = Color(0xFF000000)
        val blackAlpha0 = black.copy(alpha = 0f)
        /**
         * An alpha of 0.75f is about 191 of 255, so this black lets a quarter of what is behind it
         * show through.
         */
        val blackAlpha75 = black.copy(alpha = 0.75f)
        /**
         * c20 is a literal here rather than a step of the shared palette.
         */
        val c20 = Color(0xFFFAFAFA)
        val c45 = EDSAppColorPrimitives.Mono.c45
        val c50 = EDSAppColorPrimitives.Mono.c50
        val c100 = EDSAppColorPrimitives.Mono.c100
        val c200 = EDSAppColorPrimitives.Mono.c200
        val c300 = EDSAppColorPrimitives.Mono.c300
        val c400 = EDSAppColorPrimitives.Mono.c400
        val c500 = EDSAppColorPrimitives.Mono.c500
        val c600 = EDSAppColorPrimitives.Mono.c600
        val c700 = EDSAppColorPrimitives.Mono.c700
        val c800 = EDSAppColorPrimitives.Mono.c800
        val c900 = EDSAppColorPrimitives.Mono.c900
    }

    /** Dark blue-greys for text and dark surfaces. */
    object Abyss {
        val c100 = Color(0xFFE6EAF0)
        val c400 = Color(0xFF8A96A8)
        val c700 = Color(0xFF3D4B61)
        val c800 = Color(0xFF1F2B3D)
        val c900 = Color(0xFF0F1826)
    }

    /** The brand accent. */
    object Accent {
        val c50 = Color(0xFFE8F1FE)
        val c100 = Color(0xFFD0E3FD)
        val c200 = Color(0xFFA2C7FB)
        val c500 = Color(0xFF1F6FEB)
        val c600 = Color(0xFF1A5FCB)
        val c700 = Color(0xFF154EA8)
        val c800 = Color(0xFF103D85)
        val c900 = Color(0xFF0B2C62)
        val c1000 = Color(0xFF061B3F)
    }

    object Red {
        /**
         * The base c500 is private, so outside code gets only its 30 % variant, while c600 is
         * public both plain and faded.
         */
        private val c500 = Color(0xFFE5484D)
        val c600 = Color(0xFFCD2B31)
        val c500A30 = c500.copy(alpha = 0.30f)
        val c600A15 = c600.copy(alpha = 0.15f)
        val c600A30 = c600.copy(alpha = 0.30f)
    }

    object Green {
        val c500 = Color(0xFF30A46C)
        val c600 = Color(0xFF18794E)
        val c600A10 = c600.copy(alpha = 0.10f)
        val c600A30 = c600.copy(alpha = 0.30f)
    }

    object Yellow {
        /**
         * As in Red, the base step stays private and only the faded variants are public; Blue does
         * the same for both of its steps.
         */
        private val c600 = Color(0xFFF5B400)
        val c600A20 = c600.copy(alpha = 0.20f)
        val c600A30 = c600.copy(alpha = 0.30f)
    }

    object Blue {
        private val c500 = Color(0xFF0091FF)
        private val c600 = Color(0xFF0081F1)
        val c500A30 = c500.copy(alpha = 0.30f)
        val c600A10 = c600.copy(alpha = 0.10f)
        val c600A30 = c600.copy(alpha = 0.30f)
    }

    object Others {
        val petrol = Color(0xFF0B5E6B)
        val forest = Color(0xFF0E3B2E)
    }

    object Corporate {
        val blue = Color(0xFF002D72)
    }
}
