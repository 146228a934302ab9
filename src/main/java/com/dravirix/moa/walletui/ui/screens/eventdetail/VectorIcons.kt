package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** Vector icons of the event detail's bars. */
object VectorIcons {
    /** The back arrow, mirrored in right-to-left layouts. */
    val Back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
}
