/*
 * Device categories, each carrying the string sent as an Embrace session property.
 */
package de.dravirix.app.core.observability

enum class EmbraceDeviceType(val sessionPropertyValue: String) {
    SMARTPHONE("SMARTPHONE"),
    TABLET("TABLET"),
    FOLDABLE("FOLDABLE"),
}
