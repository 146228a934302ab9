/*
 * Like status on the wire; LIKE and UNLIKE match the LikeStatus constant names, and toString
 * returns the wire string.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: LIKE,UNLIKE
 */
@Serializable
enum class UserProfileLikeStatusDTO(val value: kotlin.String) {

    @SerialName("LIKE")
    LIKE("LIKE"),
    @SerialName("UNLIKE")
    UNLIKE("UNLIKE");

    override fun toString(): kotlin.String = value
}
