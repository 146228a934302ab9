/*
 * Converts ResaleOfferDetailsInitialValuesUi navigation arguments between objects, the byte arrays
 * kept in a Bundle or SavedStateHandle, and the strings carried in a route. Every conversion goes
 * through the one injected serializer, so values written by put or serializeValue read back
 * through get or parseValue. Null is handled before the serializer is reached: stored values
 * become a null byte array, and route values become a marker string.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsInitialValuesUi
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

public class ResaleOfferDetailsInitialValuesUiNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<ResaleOfferDetailsInitialValuesUi>
) : DestinationsNavType<ResaleOfferDetailsInitialValuesUi?>() {

    override fun get(bundle: Bundle, key: String): ResaleOfferDetailsInitialValuesUi? =
        bundle.getByteArray(key)?.let(::fromByteArray)

    override fun put(bundle: Bundle, key: String, value: ResaleOfferDetailsInitialValuesUi?) {
        // A null value stores a null byte array under the key, so get returns null for it, as it
        // does for a missing key.
        bundle.putByteArray(key, value?.let(::toByteArray))
    }

    override fun parseValue(value: String): ResaleOfferDetailsInitialValuesUi? {
        // Marker used in routes for a null argument
        if (value == "\u0002null\u0003") {
            return null
        }
        return serializer.fromRouteString(value)
    }

    override fun serializeValue(value: ResaleOfferDetailsInitialValuesUi?): String {
        if (value == null) {
            // This is the percent-encoded form of the marker checked in parseValue, so a null
            // written here reads back as null once the route is decoded.
            return "%02null%03"
        }
        return encodeForRoute(serializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ResaleOfferDetailsInitialValuesUi? =
        savedStateHandle.get<ByteArray?>(key)?.let(::fromByteArray)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ResaleOfferDetailsInitialValuesUi?) {
        savedStateHandle[key] = value?.let(::toByteArray)
    }

    private fun fromByteArray(bytes: ByteArray): ResaleOfferDetailsInitialValuesUi =
        serializer.fromByteArray(bytes)

    private fun toByteArray(value: ResaleOfferDetailsInitialValuesUi): ByteArray =
        serializer.toByteArray(value)
}
