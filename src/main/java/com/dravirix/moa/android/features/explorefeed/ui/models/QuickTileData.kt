/*
 * Quick tile heading, empty unless given, with a target that may be null.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

data class QuickTileData(
    val heading: String = "",
    val target: QuickTileTarget?
)
