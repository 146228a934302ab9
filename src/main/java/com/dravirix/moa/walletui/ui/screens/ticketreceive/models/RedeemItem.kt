/*
 * Builds a redeem record from a URL string by reading its query parameters and URL-decoding each
 * one as UTF-8. The record can be serialized through both kotlinx.serialization and java.io.
 * isValid reports whether passId, tdlEventId and token were all found.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.models

import com.dravirix.moa.walletui.ui.utils.getParametersMap
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.serialization.Serializable

@Serializable
data class RedeemItem(
    val url: String?,
    val passId: String?,
    val token: String?,
    val tdlEventId: String?,
    val name: String?,
    val dateTimeval: String?,
    val venue: String?
) : java.io.Serializable {
    companion object {
        @Throws(UnsupportedEncodingException::class)
        fun fromUrl(urlStr: String): RedeemItem {
            // The map may be null, and then every decoded field is null, so isValid returns false.
            val redeemUrl = urlStr.getParametersMap()

            // The url field keeps the raw, undecoded string, and the "date" parameter fills
            // dateTimeval.
            return RedeemItem(
                url = urlStr,
                passId = decodeParam(redeemUrl?.get("passId")),
                token = decodeParam(redeemUrl?.get("token")),
                tdlEventId = decodeParam(redeemUrl?.get("tdlEventId")),
                venue = decodeParam(redeemUrl?.get("venue")),
                name = decodeParam(redeemUrl?.get("name")),
                dateTimeval = decodeParam(redeemUrl?.get("date"))

            )
        }

        /**
         * URLDecoder turns "+" into a space and throws IllegalArgumentException on malformed
         * percent escapes.
         */
        @Throws(UnsupportedEncodingException::class)
        private fun decodeParam(value: Any?): String? =
            value?.toString()?.let { URLDecoder.decode(it, "utf-8") }
    }

    /**
     * The name, venue and date fields may be null without making the item invalid.
     */
    fun isValid(): Boolean {
        return passId != null && tdlEventId != null && token != null
    }
}
