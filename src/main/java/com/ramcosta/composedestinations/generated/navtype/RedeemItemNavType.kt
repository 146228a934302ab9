/*
 * Moves a RedeemItem navigation argument between bytes in a Bundle or SavedStateHandle and a
 * string inside a route. Writing and reading both go through the same injected serializer. The
 * byte and string forms round-trip only while put and get, and serializeValue and parseValue, keep
 * matching formats. redeemItemNavType is the shared instance.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.RedeemItem
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/**
 * Keeps RedeemItem as bytes in Bundle and SavedStateHandle and as a string in routes. Null
 * is allowed on every path.
 */
public class RedeemItemNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<RedeemItem>
) : DestinationsNavType<RedeemItem?>() {

    override fun get(bundle: Bundle, key: String): RedeemItem? =
        bundle.getByteArray(key)?.let(::fromByteArray)

    /**
     * A null value is stored as a null byte array under the key rather than removing the key, so
     * get returns null for it.
     */
    override fun put(bundle: Bundle, key: String, value: RedeemItem?) {
        bundle.putByteArray(key, value?.let(::toByteArray))
    }

    override fun parseValue(value: String): RedeemItem? {
        // Marker used in routes for a null argument
        if (value == "\u0002null\u0003") {
            return null
        }
        return serializer.fromRouteString(value)
    }

    override fun serializeValue(value: RedeemItem?): String {
        // The marker here is the percent-encoded form of the one parseValue checks, so change both
        // together.
        if (value == null) {
            return "%02null%03"
        }
        return encodeForRoute(serializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): RedeemItem? =
        savedStateHandle.get<ByteArray?>(key)?.let(::fromByteArray)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: RedeemItem?) {
        savedStateHandle[key] = value?.let(::toByteArray)
    }

    private fun fromByteArray(bytes: ByteArray): RedeemItem =
        serializer.fromByteArray(bytes)

    private fun toByteArray(value: RedeemItem): ByteArray =
        serializer.toByteArray(value)
}
