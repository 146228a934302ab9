/*
 * Enumerates the three section title variants a caller can choose from.
 */
package com.dravirix.moa.android.core.ui.composables.sectiontitle

enum class EDSAppSectionTitleType {
    DEFAULT_PRIMARY,
    DEFAULT_SECONDARY,
    CLUSTER_PRIMARY,
}
