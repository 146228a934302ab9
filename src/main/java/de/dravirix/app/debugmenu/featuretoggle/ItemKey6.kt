/*
 * Maps an index to a key by applying key to the item there.
 */
package de.dravirix.app.debugmenu.featuretoggle

class ItemKey6(
            private val key: Function1<Any?, Any?>,
            private val items: List<Any?>,
        ) : Function1<Int, Any?> {
            override fun invoke(value: Int): Any? {
                return key(items[value])
            }
        }
