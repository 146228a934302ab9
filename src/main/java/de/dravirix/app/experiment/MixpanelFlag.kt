/*
 * Holds one flag's name, its stringified value and whether that value was non-null.
 */
package de.dravirix.app.experiment

data class MixpanelFlag(
    val name: String,
    val value: String,
    val active: Boolean,
)
