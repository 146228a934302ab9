/*
 * Main event types with their wire names. toString returns the wire name, so string interpolation
 * yields, for example, link_event rather than linkEvent.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ECSV1EventMainType(val value: String) {
    @SerialName(value = "other") other("other"),
    @SerialName(value = "ticket") ticket("ticket"),
    @SerialName(value = "memberclub") memberclub("memberclub"),
    @SerialName(value = "link_event") linkEvent("link_event"),
    @SerialName(value = "voucher") voucher("voucher"),
    /**
     * Backticks are needed because package is a Kotlin keyword.
     */
    @SerialName(value = "package") `package`("package"),
    @SerialName(value = "product") product("product");

    override fun toString(): String = value
}
