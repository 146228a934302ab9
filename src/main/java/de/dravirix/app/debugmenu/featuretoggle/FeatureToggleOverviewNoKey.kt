/*
 * Key function returning null for every index, so rows fall back to position-based keys.
 */
package de.dravirix.app.debugmenu.featuretoggle

object FeatureToggleOverviewNoKey : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
