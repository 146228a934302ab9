package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue

/** Key pro Slot: ruft [key] mit Index und Eintrag der Liste auf. */
class PosterWallItemsIndexedKeyLambda(private val key: ((index: Int, item: Any) -> Any), private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        // items[p1] throws when p1 is outside the list.
        return key(p1, items[p1])
    }
}
