/*
 * Declares the message hub fetch and the JSON shape of one message.
 */
package com.dravirix.moa.wallet.data.common.network

import kotlinx.serialization.Serializable

/**
 * The message hub service: messages for the customer and the events they reference.
 */
internal interface MHSRemoteApiInterface {
    suspend fun getMessages(): Result<List<MHSMessageDTO>>
}

/**
 * Every field except id and headline has a default, so those two are the only keys a message must
 * contain for decoding to succeed.
 */
@Serializable
internal data class MHSMessageDTO(
    val id: String,
    val language: String? = null,
    val headline: String,
    val summary: String? = null,
    val body: String? = null,
    val cta: String? = null,
    val image: String? = null,
    val type: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val important: Boolean = false,
    val pinned: Boolean = false,
    val webEventIds: List<String> = emptyList(),
)
