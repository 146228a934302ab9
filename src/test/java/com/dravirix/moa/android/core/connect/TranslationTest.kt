/*
 * Checks how Translator.convert routes each kind of Translatable to its conversion method.
 * TableTranslator subclasses Translator with a small key table. Text resources and translation
 * keys are looked up there and formatted through ResourceStrings, and KMP text resources become
 * their enum name. SDK error messages become error:message:code strings, so each assertion shows
 * which route ran.
 */
package com.dravirix.moa.android.core.connect

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.dravirix.moa.android.core.connect.common.asErrorTranslatable
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.TranslationKey
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.connect.l10n.resources.ResourceStrings
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.error.GeneralError
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationTest {

    /** Looks keys up in a table and fills their placeholders, like the app's translator. */
    private class TableTranslator(context: Context, private val table: Map<String, String>) : Translator(context) {
        private val strings = ResourceStrings(Locale.ENGLISH)

        /**
         * A missing key returns the key itself. With parameters the text is formatted, and if
         * formatting yields null the key is returned too.
         */
        private fun lookUp(key: String, params: Collection<Any?>): String {
            val text = table[key] ?: return key
            // The spread operator hands the parameters to getString as varargs.
            return if (params.isEmpty()) text else strings.getString(text, *params.toTypedArray()) ?: key
        }

        override fun convertTextRes(translatable: Translatable.TextResResource) =
            lookUp(translatable.key, translatable.params)

        override fun convertTextResKMPTextResourceEnum(translatable: Translatable.KMPTextResource) =
            translatable.textResourceEnum.name

        override fun convertTranslationKey(translationKey: Translatable.TranslationKeyResource) =
            lookUp(translationKey.translationKey, translationKey.params)

        override fun convertSDKErrorMessage(translationKey: Translatable.SDKErrorMessageResource) =
            "error:${translationKey.sdkMessage}:${translationKey.errorCode}"
    }

    private val translator = TableTranslator(
        RuntimeEnvironment.getApplication(),
        mapOf(
            "ux_timeslots_cta_cart" to "%1\$s tickets for %2\$s",
            "ux_servererror_headline_error" to "Something went wrong",
        ),
    )

    @Test
    fun textResIsLookedUpByItsKeyWithItsArguments() {
        // CTA_CART is looked up under ux_timeslots_cta_cart. Its %1$s and %2$s take 2 and 24,00 €
        // in that order.
        assertEquals("2 tickets for 24,00 €", translator.convert(TextRes.Timeslots.CTA_CART, 2, "24,00 €"))
    }

    @Test
    fun keysAndPlainTextsAndErrorsTakeTheirOwnRoute() {
        assertEquals("Something went wrong", translator.convert(TranslationKey("ux_servererror_headline_error").asTranslatable()))
        // A text that is no key is shown unchanged.
        assertEquals("12.05.2025", translator.convert("12.05.2025".asTranslatable()))
        // A GeneralError maps to its own SDK message with a null code, and any other exception
        // falls back to UNKNOWN.
        assertEquals("error:NO_INTERNET:null", translator.convert(GeneralError.NoInternet().asErrorTranslatable()))
        assertEquals("error:UNKNOWN:null", translator.convert(IllegalStateException("boom").asErrorTranslatable()))
        // SystemNotAvailable gives the same text as the common UNKNOWN message.
        assertEquals(
            translator.convert(CommonErrorMessage.UNKNOWN.asTranslatable()),
            translator.convert(GeneralError.SystemNotAvailable().asErrorTranslatable()),
        )
    }

    @Test
    fun aTextThatDoesNotFitItsArgumentsGivesNoText() {
        // The %1$d placeholder cannot take the text two, so getString returns null instead of
        // throwing.
        assertNull(ResourceStrings(Locale.ENGLISH).getString("%1\$d tickets", "two"))
    }
}
