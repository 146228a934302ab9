package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue

/** Key pro Slot: ruft [key] mit Index und Eintrag der Liste auf. */
class PosterWallItemsIndexedKeyLambda(private val key: ((index: Int, item: Any) -> Any), private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // items[index] throws when index is outside the list.
        return key(index, items[index])
    }
}
