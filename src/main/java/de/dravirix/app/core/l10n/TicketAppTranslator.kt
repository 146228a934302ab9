/*
 * Resolves Translatable values into display strings for the app. Text-resource and translation-key
 * variants both go through the shared convertRawKey lookup in L10NService, while enum-based and
 * SDK error variants are passed to TextResourceMapper instead. Failed key lookups fall back to
 * showing the raw key.
 */
package de.dravirix.app.core.l10n

import android.content.Context
import android.util.Log

import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper

import de.dravirix.app.l10n.L10NService

class TicketAppTranslator(
    context: Context,
    private val textResourceMapper: TextResourceMapper,
    private val l10NService: L10NService,
) : Translator(context) {
    override fun convertTextRes(translatable: Translatable.TextResResource): String {
        return convertRawKey(translatable.key, translatable.params)
    }

    override fun convertTextResKMPTextResourceEnum(translatable: Translatable.KMPTextResource): String {
        return textResourceMapper.mapToText(translatable.textResourceEnum)
    }

    override fun convertTranslationKey(translationKey: Translatable.TranslationKeyResource): String {
        return convertRawKey(translationKey.translationKey, translationKey.params)
    }

    override fun convertSDKErrorMessage(translationKey: Translatable.SDKErrorMessageResource): String {
        return textResourceMapper.mapToSDKErrorMessage(translationKey.sdkMessage, translationKey.errorCode)
    }

    /**
     * Any exception thrown by the lookup is logged at debug level and the key itself is returned,
     * so an unresolvable key such as "foo.bar" is displayed as "foo.bar" instead of failing.
     */
    private fun convertRawKey(key: String, params: Collection<Any?>): String {
        return runCatching {
            if (params.isEmpty()) {
                l10NService.getString(key)
            } else {
                // The params are spread into the vararg overload in their collection order.
                l10NService.getString(key, *params.toTypedArray())
            }
        }.onFailure {
            Log.d(TAG, "Error resolving key '$key'", it)
        }.getOrNull() ?: key
    }

    private companion object {
        private val TAG = TicketAppTranslator::class.simpleName.toString()
    }
}
