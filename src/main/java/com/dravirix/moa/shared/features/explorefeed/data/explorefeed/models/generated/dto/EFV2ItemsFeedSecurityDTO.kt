/*
 * Lists the three access levels a feed item can require, each keyed by its wire string. The
 * companion helpers convert between the constants and untyped values, returning null for anything
 * unrecognized.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

@Serializable
enum class EFV2ItemsFeedSecurityDTO(val value: String) {

    PUBLIC("PUBLIC"),
    IDENTIFIED("IDENTIFIED"),
    AUTHENTICATED("AUTHENTICATED");

    override fun toString(): String = value
    companion object {
        fun encode(data: Any?): String? {
            return when (data) {
                is EFV2ItemsFeedSecurityDTO -> return data.toString()
                else -> null
            }

        }
        /**
         * The lowercase comparison lets "public" or "Public" resolve to PUBLIC; null input returns
         * null.
         */
        fun decode(data: Any?): EFV2ItemsFeedSecurityDTO? {
            val normalizedData = data?.toString()?.lowercase()
            if (normalizedData != null){
                for (value in EFV2ItemsFeedSecurityDTO.values()) {
                    if (data === value || normalizedData == (value.toString().lowercase())) {
                        return value
                    }
                }
            }
            return null
        }
    }
}
