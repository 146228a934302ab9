/*
 * Creates the one ResaleOfferEditContextNavArgsNavType instance at top level and passes it a
 * serializer built from ResaleOfferEditContextNavArgs.serializer(), so all its conversions share
 * that format.
 */
package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

public val resaleOfferEditContextNavArgsNavType: ResaleOfferEditContextNavArgsNavType
    = ResaleOfferEditContextNavArgsNavType(DefaultKtxSerializableNavTypeSerializer(ResaleOfferEditContextNavArgs.serializer()))
