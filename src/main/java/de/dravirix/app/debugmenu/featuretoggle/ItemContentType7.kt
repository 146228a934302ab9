/*
 * Maps an index to a content type by applying contentType to the item there.
 */
package de.dravirix.app.debugmenu.featuretoggle

class ItemContentType7(
            private val contentType: Function1<Any?, Any?>,
            private val items: List<Any?>,
        ) : Function1<Int, Any?> {
            override fun invoke(value: Int): Any? {
                return contentType(items[value])
            }
        }
