package com.dravirix.moa.android.core.ui.composables.button.styles

/** The three button size presets. */
enum class ButtonSize {
    SMALL,
    MEDIUM,
    LARGE,
}
