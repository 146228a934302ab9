/*
 * Converts a ResaleEventInfoUi navigation argument to and from a byte array for Bundle and
 * SavedStateHandle, and a string for routes. Each direction calls the same injected serializer,
 * through fromByteArray and toByteArray or through its route-string methods. Any change to the
 * stored format therefore has to be made on both sides. resaleEventInfoUiNavType is the instance
 * used.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/**
 * Keeps ResaleEventInfoUi as bytes in Bundle and SavedStateHandle and as a string in routes. Null
 * is allowed on every path.
 */
public class ResaleEventInfoUiNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<ResaleEventInfoUi>
) : DestinationsNavType<ResaleEventInfoUi?>() {

    override fun get(bundle: Bundle, key: String): ResaleEventInfoUi? =
        bundle.getByteArray(key)?.let(::fromByteArray)

    override fun put(bundle: Bundle, key: String, value: ResaleEventInfoUi?) {
        bundle.putByteArray(key, value?.let(::toByteArray))
    }

    override fun parseValue(value: String): ResaleEventInfoUi? {
        // Marker used in routes for a null argument
        if (value == "\u0002null\u0003") {
            return null
        }
        return serializer.fromRouteString(value)
    }

    override fun serializeValue(value: ResaleEventInfoUi?): String {
        // Null never reaches the serializer. It becomes the percent-encoded marker that parseValue
        // turns back into null.
        if (value == null) {
            return "%02null%03"
        }
        return encodeForRoute(serializer.toRouteString(value))
    }

    /**
     * Reads the key as ByteArray?, so a missing entry gives null and fromByteArray is skipped.
     */
    override fun get(savedStateHandle: SavedStateHandle, key: String): ResaleEventInfoUi? =
        savedStateHandle.get<ByteArray?>(key)?.let(::fromByteArray)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ResaleEventInfoUi?) {
        savedStateHandle[key] = value?.let(::toByteArray)
    }

    private fun fromByteArray(bytes: ByteArray): ResaleEventInfoUi =
        serializer.fromByteArray(bytes)

    private fun toByteArray(value: ResaleEventInfoUi): ByteArray =
        serializer.toByteArray(value)
}
