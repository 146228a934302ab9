package com.dravirix.moa.android.core.ui.composables.button.styles.square

/** The emphasis of a square button, from filled to text only. */
enum class EDSAppSquareButtonHierarchy {
    PRIMARY,
    SECONDARY,
    TERTIARY,
}
