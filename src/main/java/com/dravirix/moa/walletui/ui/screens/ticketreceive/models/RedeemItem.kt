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
            val decodeUrl = URLDecoder.decode(urlStr, "utf-8")

            // A null map leaves every parsed field null, so isValid returns false.
            val redeemUrl = decodeUrl.getParametersMap()

            // url keeps the undecoded input; the query key date fills dateTimeval.
            return RedeemItem(
                url = urlStr,
                passId = redeemUrl?.get("passId")?.toString(),
                token = redeemUrl?.get("token")?.toString(),
                tdlEventId = redeemUrl?.get("tdlEventId")?.toString(),
                venue = redeemUrl?.get("venue")?.toString(),
                name = redeemUrl?.get("name")?.toString(),
                dateTimeval = redeemUrl?.get("date")?.toString()

            )
        }
    }

    /**
     * Only passId, tdlEventId and token are required; name, venue and date may be absent.
     */
    fun isValid(): Boolean {
        return passId != null && tdlEventId != null && token != null
    }
}
