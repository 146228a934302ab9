/*
 * Decodes an interactions response and picks out the first usable UCID from entries of type data.
 */
package com.dravirix.moa.addon.api.evsatec.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class InteractResponse(
    val interactions: List<Interaction>,
) {
    /**
     * Recomputed on each access, scanning in list order and skipping non-data entries and those
     * without a usable ucid, giving null when none qualifies.
     */
    val ucid: String?
        get() = interactions
            .asSequence()
            .filter { it.type == "data" }
            .mapNotNull { it.ucid }
            .firstOrNull()

    @Serializable
    data class Interaction(
        val type: String,
        val data: Map<String, JsonElement> = emptyMap(),
    ) {
        // Null when ucid is absent, a JSON null, or blank.
        val ucid: String?
            get() = data["ucid"]
                ?.jsonPrimitive
                ?.contentOrNull
                ?.takeIf { it.isNotBlank() }
    }
}
