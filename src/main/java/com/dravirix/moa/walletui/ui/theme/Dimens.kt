/*
 * Holds a single fixed dimension, the toolbar height, as a 56 dp constant.
 */
package com.dravirix.moa.walletui.ui.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val TOOLBAR_HEIGHT = 56.dp
}
