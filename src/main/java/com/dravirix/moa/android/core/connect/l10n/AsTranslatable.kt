package com.dravirix.moa.android.core.connect.l10n

import com.dravirix.moa.core.api.error.SDKErrorMessage

fun TextRes.asTranslatable(vararg args: Any?): Translatable =
    Translatable.TextResResource(translationKey, args.toList())

fun TranslationKey.asTranslatable(vararg args: Any?): Translatable =
    Translatable.TranslationKeyResource(key, args.toList())

/**
 * A text given as it is; the translators show a string that is not a key unchanged.
 */
fun String.asTranslatable(): Translatable = Translatable.TranslationKeyResource(this)

fun SDKErrorMessage.asTranslatable(errorCode: Int? = null): Translatable =
    Translatable.SDKErrorMessageResource(this, errorCode)
