/*
 * Lets ResaleSummaryUi travel as a nullable navigation argument. Bundle and SavedStateHandle
 * storage uses byte arrays from the serializer, while routes carry its string form. A null value
 * never reaches the serializer: it is stored as a null entry or written as a marker string. A
 * missing or null entry reads back as null.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleSummaryUi
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

public class ResaleSummaryUiNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<ResaleSummaryUi>
) : DestinationsNavType<ResaleSummaryUi?>() {

    override fun get(bundle: Bundle, key: String): ResaleSummaryUi? =
        bundle.getByteArray(key)?.let(::fromByteArray)

    override fun put(bundle: Bundle, key: String, value: ResaleSummaryUi?) {
        bundle.putByteArray(key, value?.let(::toByteArray))
    }

    override fun parseValue(value: String): ResaleSummaryUi? {
        // Marker used in routes for a null argument
        if (value == "\u0002null\u0003") {
            return null
        }
        return serializer.fromRouteString(value)
    }

    override fun serializeValue(value: ResaleSummaryUi?): String {
        if (value == null) {
            return "%02null%03"
        }
        return encodeForRoute(serializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ResaleSummaryUi? =
        savedStateHandle.get<ByteArray?>(key)?.let(::fromByteArray)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ResaleSummaryUi?) {
        savedStateHandle[key] = value?.let(::toByteArray)
    }

    private fun fromByteArray(bytes: ByteArray): ResaleSummaryUi =
        serializer.fromByteArray(bytes)

    private fun toByteArray(value: ResaleSummaryUi): ByteArray =
        serializer.toByteArray(value)
}
