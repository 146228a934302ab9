package com.dravirix.moa.android.core.ui.windowsize

/**
 * Centralized configuration for content width fractions.
 *
 * These values control how wide content should be on different device types.
 * To change the content width for a specific device type, modify the value below.
 */
object ContentWidthFractions {
    /**
     * Fraction for phones (including small phones).
     * 1.0 = full width, 0.9 = 90% of screen width, etc.
     *
     * Default: 1.0 (full width)
     */
    const val CONTENT_WIDTH_FRACTION_PHONE = 1.0f

    /**
     * Fraction for tablets.
     * 0.75 = 75% of screen width on tablets.
     *
     * Default: 0.75 (75%)
     */
    const val CONTENT_WIDTH_FRACTION_TABLET = .75f

    /**
     * Fraction for large tablets and desktop-sized screens.
     * 0.50 = 50% of screen width on large tablets.
     *
     * Default: 0.50 (50%)
     */
    const val CONTENT_WIDTH_FRACTION_LARGE_TABLET = 0.50f
}
