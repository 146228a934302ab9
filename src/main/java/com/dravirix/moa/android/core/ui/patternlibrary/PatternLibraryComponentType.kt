package com.dravirix.moa.android.core.ui.patternlibrary

/**
 * Enum class representing the different types of components available in the pattern library.
 */
internal enum class PatternLibraryComponentType(val pageCount: Int, val label: String) {
    /**
     * Keep pageCount equal to each entry's declaration position, counting up from 0 without gaps,
     * as all fourteen entries do now.
     */
    Buttons(0, "Buttons"),
    InfoCards(1, "Info Cards"),
    Gradients(2, "Gradients"),
    ProgressIndicator(3, "Progress"),
    SelectionCard(4, "Selection Card"),
    InputField(5, "Input Field"),
    Typography(6, "Typography"),
    Divider(7, "Divider"),
    Checkbox(8, "Checkbox"),
    RadioButton(9, "Radio Button"),
    Switch(10, "Switch"),
    Chip(11, "Chip"),
    Snackbar(12, "Snackbar"),
    Picker(13, "Picker")
}
