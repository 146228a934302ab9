/*
 * Groups icon painters under a sealed hierarchy: Action holds interactive icons, two of them as
 * IconToggle pairs, and Media holds the image fallback painter.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.icons

import androidx.compose.ui.graphics.painter.Painter

sealed interface Icons {

    sealed interface Group : Icons {

        data class Action(
            val close: Painter,
            val dropDown: Painter,
            val copy: Painter,
            val check: Painter,
            val search: Painter,
            val bookmark: IconToggle,
            val heart: IconToggle,
            val swap: Painter
        ) : Group

        data class Media(
            val imageFallback: Painter
        ) : Group
    }
}
