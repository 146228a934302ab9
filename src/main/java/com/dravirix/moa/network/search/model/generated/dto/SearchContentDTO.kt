package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param contentId ID of the search result.
 * @param title Title of the search result.
 * @param description Description of the search result (if available).
 * @param url Link to the search result details
 * @param type Type of the search result.
 */
@Serializable
data class SearchContentDTO(

    /* ID of the search result. */
    val contentId: String? = null,

    /* Title of the search result. */
    val title: String? = null,

    /* Description of the search result (if available). */
    val description: String? = null,

    val url: SearchUrlDTO? = null,

    /* Type of the search result. */
    val type: Type? = null
) {

    /**
     * Type of the search result.
     *
     * Values: FAQ
     */
    @Serializable
    enum class Type(val value: String) {

        /**
         * The serialized name must match the JSON string exactly, and `value` repeats it, so
         * change both together; any other incoming type string fails decoding unless the Json
         * configuration allows it.
         */
        @SerialName(value = "Faq")
        FAQ("Faq")
    }
}
