package com.dravirix.moa.android.features.explorefeed.util

import java.util.UUID

/**
 * Wraps a list element with a key of its own, so equal elements in one lazy list still get
 * distinct keys. The key is made once, when the element is wrapped.
 */
class StableKeyItem<T>(val item: T) {
    val stableId: String = UUID.randomUUID().toString()
}
