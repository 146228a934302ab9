package com.dravirix.moa.android.core.ui.icons

import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Vector icons of the design system, by name and size.
 */
object EDSAppIcons {
    val Add24: ImageVector get() = MaterialIcons.Filled.Add
    val Check24: ImageVector get() = MaterialIcons.Filled.Check
    val BookmarkAdd24: ImageVector get() = MaterialIcons.Outlined.BookmarkAdd

    object Icons {
        val EDS_Plus: ImageVector get() = MaterialIcons.Filled.Add
    }
}

/**
 * Small vector icons of the shared component set.
 */
object MoaIcons {
    /** The small clear ("x") icon. */
    val Xs: ImageVector get() = MaterialIcons.Filled.Close
}
