/*
 * Process-wide mutable flavor holder that stays null until something assigns it.
 */
package com.dravirix.moa.core.api.appflavor

object AndroidAppFlavorProvider {
    var appFlavor: String? = null
}
