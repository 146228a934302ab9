package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue

/** Content-Type pro Slot: greift auf den Eintrag zu, liefert aber immer null. */
class PosterWallItemsIndexedContentTypeLambda(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read still throws for an out-of-range slot, although null is returned.
        items[index]
        return null
    }
}
