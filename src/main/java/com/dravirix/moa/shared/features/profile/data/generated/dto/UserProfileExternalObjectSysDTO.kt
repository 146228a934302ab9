/*
 * Wire names of the systems an object reference can come from. They match ExternalObjectSystem's
 * constant names one to one, and toString yields the wire string.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: INHOUSE,MOA,NET,WEB,TIXX
 */
@Serializable
enum class UserProfileExternalObjectSysDTO(val value: kotlin.String) {

    @SerialName("INHOUSE")
    INHOUSE("INHOUSE"),
    @SerialName("MOA")
    MOA("MOA"),
    @SerialName("NET")
    NET("NET"),
    @SerialName("WEB")
    WEB("WEB"),
    @SerialName("TIXX")
    TIXX("TIXX");

    override fun toString(): kotlin.String = value
}
