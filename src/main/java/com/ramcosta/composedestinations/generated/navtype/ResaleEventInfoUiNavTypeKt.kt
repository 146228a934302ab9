package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

/**
 * One shared instance using ResaleEventInfoUi' generated kotlinx serializer.
 */
public val resaleEventInfoUiNavType: ResaleEventInfoUiNavType
    = ResaleEventInfoUiNavType(DefaultKtxSerializableNavTypeSerializer(ResaleEventInfoUi.serializer()))
