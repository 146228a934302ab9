/*
 * Wire form of an external object reference; id, type and system are all optional and default to
 * null.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileExternalObjectRefDTO(
    @SerialName("id")
    val id: kotlin.String? = null,
    @SerialName("type")
    val type: UserProfileObjectTypeDTO? = null,
    @SerialName("system")
    val system: UserProfileExternalObjectSysDTO? = null,
)
