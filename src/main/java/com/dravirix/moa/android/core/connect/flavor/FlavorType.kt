/*
 * Lists the app flavors, each paired with its build-type prefix string.
 */
package com.dravirix.moa.android.core.connect.flavor

enum class FlavorType(val buildTypePrefix: String) {
    DRAVIRIX(""),
    FNAC("fnac"),
    PUNTOTICKET("puntoticket"),
    TELETICKET("teleticket"),
}
