/*
 * Ignores its argument and always returns null, whatever the item.
 */
package de.dravirix.app.debugmenu.featuretoggle

object DefaultLambda1 : Function1<Any?, Any?> {
    
    override fun invoke(item: Any?): Any? {
        return null
    }
}
