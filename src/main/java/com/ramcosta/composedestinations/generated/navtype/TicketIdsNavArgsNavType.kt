/*
 * Converts TicketIdsNavArgs navigation arguments between objects and their stored and routed
 * forms. put and get work with both a Bundle and a SavedStateHandle by storing serializer byte
 * arrays under the given key, while serializeValue and parseValue work on route strings. All four
 * directions delegate to the one serializer, and each checks for null first, so null passes
 * through as a null entry or as a marker.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.TicketIdsNavArgs
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

public class TicketIdsNavArgsNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<TicketIdsNavArgs>
) : DestinationsNavType<TicketIdsNavArgs?>() {

    override fun get(bundle: Bundle, key: String): TicketIdsNavArgs? =
        bundle.getByteArray(key)?.let(::fromByteArray)

    override fun put(bundle: Bundle, key: String, value: TicketIdsNavArgs?) {
        bundle.putByteArray(key, value?.let(::toByteArray))
    }

    override fun parseValue(value: String): TicketIdsNavArgs? {
        // Marker used in routes for a null argument
        if (value == "\u0002null\u0003") {
            return null
        }
        // Decoding failures are left to the serializer, because this method adds no handling of
        // its own.
        return serializer.fromRouteString(value)
    }

    override fun serializeValue(value: TicketIdsNavArgs?): String {
        if (value == null) {
            return "%02null%03"
        }
        return encodeForRoute(serializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TicketIdsNavArgs? =
        savedStateHandle.get<ByteArray?>(key)?.let(::fromByteArray)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: TicketIdsNavArgs?) {
        // A null value is stored as null under the key, and get reads it back as null.
        savedStateHandle[key] = value?.let(::toByteArray)
    }

    private fun fromByteArray(bytes: ByteArray): TicketIdsNavArgs =
        serializer.fromByteArray(bytes)

    private fun toByteArray(value: TicketIdsNavArgs): ByteArray =
        serializer.toByteArray(value)
}
