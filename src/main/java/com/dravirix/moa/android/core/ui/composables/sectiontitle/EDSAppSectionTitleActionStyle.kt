package com.dravirix.moa.android.core.ui.composables.sectiontitle

/**
 * Enum value representing the different style of the action within the section title header
 * @property ICON action represented as chevron icon is displayed
 * @property LABEL action represented text label is displayed
 */
enum class EDSAppSectionTitleActionStyle {
    /**
     * Preview calls with this style pass no label.
     */
    ICON,
    /**
     * Preview calls with this style also pass label text.
     */
    LABEL,
}
