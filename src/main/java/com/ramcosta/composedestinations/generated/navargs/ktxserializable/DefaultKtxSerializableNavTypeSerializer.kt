/*
 * Turns a value into JSON text using the given kotlinx serializer and the default Json instance.
 * Bundle and SavedStateHandle store that text as UTF-8 bytes. Routes store the same bytes as
 * unpadded URL-safe Base64, so every route string decodes back through fromByteArray.
 */
package com.ramcosta.composedestinations.generated.navargs.ktxserializable

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.util.Base64

/**
 * Turns a kotlinx-serializable navigation argument into JSON bytes (Bundle and SavedStateHandle)
 * and into URL-safe Base64 of those bytes (routes).
 */
public class DefaultKtxSerializableNavTypeSerializer<T : Any>(
    private val serializer: KSerializer<T>,
) : DestinationsNavTypeSerializer<T> {

    /**
     * Without padding the string has no '=' characters; for example, 4 bytes give 6 characters
     * instead of 8.
     */
    override fun toRouteString(value: T): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(toByteArray(value))

    /**
     * Java's URL decoder accepts the unpadded text that toRouteString writes.
     */
    override fun fromRouteString(routeStr: String): T =
        fromByteArray(Base64.getUrlDecoder().decode(routeStr))

    public fun toByteArray(value: T): ByteArray =
        Json.encodeToString(serializer, value).toByteArray(Charsets.UTF_8)

    public fun fromByteArray(bytes: ByteArray): T =
        Json.decodeFromString(serializer, bytes.toString(Charsets.UTF_8))
}
