/*
 * convert picks the conversion by the kind of Translatable. The when is exhaustive over the sealed
 * interface, so a new kind does not compile until it gets a branch here.
 */
package com.dravirix.moa.android.core.connect.l10n

import android.content.Context

/**
 * Turns [Translatable]s into display text; each kind of translatable has its own conversion.
 */
abstract class Translator(private val context: Context) {

    fun convert(translatable: Translatable): String = when (translatable) {
        is Translatable.TextResResource -> convertTextRes(translatable)
        is Translatable.TranslationKeyResource -> convertTranslationKey(translatable)
        is Translatable.KMPTextResource -> convertTextResKMPTextResourceEnum(translatable)
        is Translatable.SDKErrorMessageResource -> convertSDKErrorMessage(translatable)
    }

    /**
     * Wraps textRes and args into a TextResResource and converts it like any other translatable.
     */
    fun convert(textRes: TextRes, vararg args: Any?): String = convert(textRes.asTranslatable(*args))

    abstract fun convertTextRes(translatable: Translatable.TextResResource): String

    abstract fun convertTextResKMPTextResourceEnum(translatable: Translatable.KMPTextResource): String

    abstract fun convertTranslationKey(translationKey: Translatable.TranslationKeyResource): String

    abstract fun convertSDKErrorMessage(translationKey: Translatable.SDKErrorMessageResource): String
}
