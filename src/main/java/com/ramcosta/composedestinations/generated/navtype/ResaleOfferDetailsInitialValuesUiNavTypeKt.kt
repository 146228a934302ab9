/*
 * Holds one shared ResaleOfferDetailsInitialValuesUiNavType instance, built once when the file is
 * loaded, over a DefaultKtxSerializableNavTypeSerializer that wraps the type's
 * kotlinx.serialization serializer.
 */
package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsInitialValuesUi
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

public val resaleOfferDetailsInitialValuesUiNavType: ResaleOfferDetailsInitialValuesUiNavType =
    ResaleOfferDetailsInitialValuesUiNavType(DefaultKtxSerializableNavTypeSerializer(ResaleOfferDetailsInitialValuesUi.serializer()))
