package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.RedeemItem
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

/**
 * One shared instance using RedeemItem' generated kotlinx serializer.
 */
public val redeemItemNavType: RedeemItemNavType
    = RedeemItemNavType(DefaultKtxSerializableNavTypeSerializer(RedeemItem.serializer()))
