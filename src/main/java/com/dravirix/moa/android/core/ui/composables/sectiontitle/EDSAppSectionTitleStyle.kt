package com.dravirix.moa.android.core.ui.composables.sectiontitle

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Text styles and spacing of one section title type.
 */
internal data class EDSAppSectionTitleStyle(
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val titleUppercase: Boolean,
    val topPadding: Dp,
    val verticalTextSpacing: Dp,
    val minHeight: Dp,
)
