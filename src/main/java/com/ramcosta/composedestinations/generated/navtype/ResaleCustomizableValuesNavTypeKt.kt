package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

/**
 * One shared instance using ResaleCustomizableValues' generated kotlinx serializer.
 */
public val resaleCustomizableValuesNavType: ResaleCustomizableValuesNavType
    = ResaleCustomizableValuesNavType(DefaultKtxSerializableNavTypeSerializer(ResaleCustomizableValues.serializer()))
