package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

/**
 * One shared instance using WalletTranslatable' generated kotlinx serializer.
 */
public val walletTranslatableNavType: WalletTranslatableNavType
    = WalletTranslatableNavType(DefaultKtxSerializableNavTypeSerializer(WalletTranslatable.serializer()))
