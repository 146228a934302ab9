package com.dravirix.moa.android.core.ui.composables.aspectratio

/**
 * Which bound of the parent the aspect ratio is derived from.
 */
enum class AspectRatioReference {
    PARENT_WIDTH,
    PARENT_HEIGHT,
    MIN_PARENT_WIDTH_PARENT_HEIGHT,
    MAX_PARENT_WIDTH_PARENT_HEIGHT,
}
