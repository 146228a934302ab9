/*
 * Compose helpers that turn the wallet's text resources, plural resources, SDK error messages and
 * translatables into strings. Each one resolves a TextResourceMapper from Koin, falling back to
 * preview texts when Koin is not started. Each remembers the mapped string keyed on the mapper and
 * its inputs, so the string is recomputed only when one of them changes. The Opt variants return
 * null for null input without calling the mapper, and translate dispatches on the
 * WalletTranslatable subtype.
 */
package com.dravirix.moa.walletui.ui.common.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import org.koin.mp.KoinPlatformTools

/**
 * The app's TextResourceMapper from Koin; outside a started Koin (previews) the preview texts.
 */
@Composable
fun rememberTextResourceMapper(): TextResourceMapper = remember {
    // getOrNull at both steps means that a missing Koin or a missing mapper yields
    // PreviewTextResourceMapper instead of an exception. remember without keys runs the lookup
    // once per call site.
    KoinPlatformTools.defaultContext().getOrNull()?.getOrNull<TextResourceMapper>()
        ?: PreviewTextResourceMapper()
}

@Composable
fun rememberLocalizedTextRes(textRes: WalletTextRes, args: List<String>? = null): String {
    val mapper = rememberTextResourceMapper()
    // args is a key compared by equality, so a new but equal list keeps the cached text, while
    // changed contents map again.
    return remember(mapper, textRes, args) { mapper.mapToText(textRes, args) }
}

/** The text of one of the SDK's text resources. */
@Composable
fun rememberLocalizedTextRes(textRes: TextResourceEnum, args: List<String>? = null): String {
    val mapper = rememberTextResourceMapper()
    return remember(mapper, textRes, args) { mapper.mapToText(textRes, args) }
}

/** Receiver form of [rememberLocalizedTextRes], as the screens call it. */
@Composable
@JvmName("rememberLocalizedTextResOf")
fun WalletTextRes.rememberLocalizedTextRes(args: List<String>? = null): String = rememberLocalizedTextRes(this, args)

@Composable
fun rememberOptLocalizedTextRes(textRes: WalletTextRes?, args: List<String>? = null): String? =
    textRes?.let { rememberLocalizedTextRes(it, args) }

/**
 * The mapper picks the plural form for quantity; each new quantity maps again.
 */
@Composable
fun rememberLocalizedPluralRes(textRes: WalletPluralTextRes, quantity: Int): String {
    val mapper = rememberTextResourceMapper()
    return remember(mapper, textRes, quantity) { mapper.mapToPluralText(textRes, quantity) }
}

@Composable
fun rememberLocalizedSDKException(errorMessage: WalletTranslatable.SDKErrorMessageResource): String {
    val mapper = rememberTextResourceMapper()
    // Both the message and the error code of the resource are passed to the mapper.
    return remember(mapper, errorMessage) {
        mapper.mapToSDKErrorMessage(errorMessage.sdkErrorMessage, errorMessage.errorCode)
    }
}

@Composable
fun rememberTranslatable(translatable: WalletTranslatable): String {
    val mapper = rememberTextResourceMapper()
    // The whole translatable is the key, so its equality decides when translate runs again.
    return remember(mapper, translatable) { mapper.translate(translatable) }
}

@Composable
fun rememberTranslatableOpt(translatable: WalletTranslatable?): String? =
    translatable?.let { rememberTranslatable(it) }

/**
 * The text of a WalletTranslatable in the app's language.
 */
fun TextResourceMapper.translate(translatable: WalletTranslatable): String = when (translatable) {
    is WalletTranslatable.TextResource -> mapToText(translatable.textRes, translatable.args)
    is WalletTranslatable.SDKErrorMessageResource -> mapToSDKErrorMessage(translatable.sdkErrorMessage, translatable.errorCode)
    is WalletTranslatable.DynamicText -> translatable.text
}
