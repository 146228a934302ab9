/*
 * Maps ResaleOfferEditContextNavArgs arguments to and from three forms: a byte array under a key
 * in a Bundle, a byte array under a key in a SavedStateHandle, and an encoded string inside a
 * navigation route. The private byte-array helpers and the route methods all delegate to the one
 * serializer passed in, so each writer and its matching reader use the same format. Null never
 * reaches the serializer in either direction.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

public class ResaleOfferEditContextNavArgsNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<ResaleOfferEditContextNavArgs>
) : DestinationsNavType<ResaleOfferEditContextNavArgs?>() {

    override fun get(bundle: Bundle, key: String): ResaleOfferEditContextNavArgs? =
        bundle.getByteArray(key)?.let(::fromByteArray)

    override fun put(bundle: Bundle, key: String, value: ResaleOfferEditContextNavArgs?) {
        bundle.putByteArray(key, value?.let(::toByteArray))
    }

    override fun parseValue(value: String): ResaleOfferEditContextNavArgs? {
        // Marker used in routes for a null argument
        if (value == "\u0002null\u0003") {
            return null
        }
        // Any string other than the null marker, including a plain "null", is handed to the
        // serializer to decode.
        return serializer.fromRouteString(value)
    }

    override fun serializeValue(value: ResaleOfferEditContextNavArgs?): String {
        if (value == null) {
            return "%02null%03"
        }
        // Only non-null values reach encodeForRoute, because the null marker above is already
        // written in encoded form.
        return encodeForRoute(serializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ResaleOfferEditContextNavArgs? =
        savedStateHandle.get<ByteArray?>(key)?.let(::fromByteArray)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ResaleOfferEditContextNavArgs?) {
        savedStateHandle[key] = value?.let(::toByteArray)
    }

    private fun fromByteArray(bytes: ByteArray): ResaleOfferEditContextNavArgs =
        serializer.fromByteArray(bytes)

    private fun toByteArray(value: ResaleOfferEditContextNavArgs): ByteArray =
        serializer.toByteArray(value)
}
