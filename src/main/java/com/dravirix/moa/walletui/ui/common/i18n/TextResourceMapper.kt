package com.dravirix.moa.walletui.ui.common.i18n

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.i18n.PluralResourceEnum
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.i18n.WalletTextRes

/**
 * Turns the wallet's and the SDK's text keys into the app's translated texts. The app binds its
 * implementation in Koin; previews use PreviewTextResourceMapper.
 */
interface TextResourceMapper {
    fun mapToText(textRes: TextResourceEnum, parameters: List<String>? = null): String

    fun mapToText(textRes: WalletTextRes, parameters: List<String>? = null): String

    fun mapToPluralText(textRes: PluralResourceEnum, quantity: Int): String

    fun mapToPluralText(textRes: WalletPluralTextRes, quantity: Int): String

    /**
     * parameters is the error code that some messages show.
     */
    fun mapToSDKErrorMessage(message: SDKErrorMessage, parameters: Int? = null): String
}
