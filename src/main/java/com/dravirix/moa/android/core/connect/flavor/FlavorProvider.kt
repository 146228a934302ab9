package com.dravirix.moa.android.core.connect.flavor

/**
 * Tells which brand flavor the app was built for.
 */
interface FlavorProvider {
    val flavorType: FlavorType
}
