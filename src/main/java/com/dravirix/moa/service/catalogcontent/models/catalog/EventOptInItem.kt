/*
 * An opt-in text and whether it is mandatory.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class EventOptInItem(
    val text: String,
    val mandatory: Boolean,
)
