package com.dravirix.moa.android.core.ui.composables.dialog

/** The kinds of dialog, which differ in their icon and colours. */
enum class DialogType {
    INFO,
    WARNING,
    ERROR,
}
